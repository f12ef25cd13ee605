/*
 * Sends a user_id and the boolean is_actived to Path.Black, with ResponseBlack as the reply type.
 * Callers set both values through their setters before the request is sent.
 */
package com.renterix.earth.business.request.user;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.user.ResponseBlack;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

public class RequestBlack extends RequestBean {

    @Expose private int user_id;
    /**
     * Defaults to false, so a request that never calls setIs_actived sends false. The user_id
     * likewise goes out as 0 if its setter is skipped.
     */
    @Expose private boolean is_actived;

    @Override
    public String getPath() {
        return Path.Black;
    }

    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponseBlack.class;
    }

    public void setIs_actived(boolean is_actived) {
        this.is_actived = is_actived;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
