/*
 * Sends user_id and is_actived to Path.Follow, with ResponseFollow as the reply type. It has the
 * same fields and setters as the Path.Black request and differs only in path and reply type.
 */
package com.renterix.earth.business.request.user;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.user.ResponseFollow;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

public class RequestFollow extends RequestBean {

    @Expose private int user_id;
    /**
     * Defaults to false, and user_id defaults to 0, when their setters are not called.
     */
    @Expose private boolean is_actived;
    @Override
    public String getPath() {
        return Path.Follow;
    }

    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponseFollow.class;
    }

    public void setIs_actived(boolean is_actived) {
        this.is_actived = is_actived;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
