/*
 * Sends a from_user_id, a to_user_id, the to_user_idencode_3party string and three counts to
 * Path.SendPresent, and names ResponseSendPresent as the reply type. Every field has its own
 * setter, and whatever the caller leaves unset is still sent.
 */
package com.renterix.earth.business.request.user;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.user.ResponseSendPresent;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

public class RequestSendPresent extends RequestBean {

    /**
     * The int to_user_id and the string to_user_idencode_3party are set independently. Whichever
     * one the caller leaves unset goes out as 0 or null.
     */
    @Expose private int from_user_id;
    @Expose private int to_user_id;
    @Expose private String to_user_idencode_3party;
    /**
     * Each count starts at 0 and is not range-checked before sending. For example, setting only
     * flower_count to 3 sends 0, 3 and 0.
     */
    @Expose private int ring_count;
    @Expose private int flower_count;
    @Expose private int heart_count;

    @Override
    public String getPath() {
        return Path.SendPresent;
    }

    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponseSendPresent.class;
    }

    public void setFrom_user_id(int from_user_id) {
        this.from_user_id = from_user_id;
    }

    public void setTo_user_id(int to_user_id) {
        this.to_user_id = to_user_id;
    }

    public void setTo_user_idencode_3party(String to_user_idencode_3party) {
        this.to_user_idencode_3party = to_user_idencode_3party;
    }

    public void setRing_count(int ring_count) {
        this.ring_count = ring_count;
    }

    public void setFlower_count(int flower_count) {
        this.flower_count = flower_count;
    }

    public void setHeart_count(int heart_count) {
        this.heart_count = heart_count;
    }

}
