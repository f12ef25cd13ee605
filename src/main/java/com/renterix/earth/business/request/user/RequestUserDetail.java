/*
 * Asks Path.UserDetail for one user's details, given either the int user_id or the idencode_3party
 * string, with ResponseUserDetail as the reply type.
 */
package com.renterix.earth.business.request.user;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.user.ResponseUserDetail;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

public class RequestUserDetail extends RequestBean {

    /**
     * Both fields are sent as they stand, as 0 and null when unset. Nothing here requires that one
     * of them be filled.
     */
    @Expose private int user_id;
    @Expose private String idencode_3party;

    @Override
    public String getPath() {
        return Path.UserDetail;
    }

    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponseUserDetail.class;
    }

    public void setUserId(int userId) {
        this.user_id = userId;
    }

    public void setIdencode_3party(String idencode_3party) {
        this.idencode_3party = idencode_3party;
    }

}
