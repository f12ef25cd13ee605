package com.renterix.earth.business.request.access;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

/**
 * Sets the user's own nickname with the session token; the reply is read as a plain ResponseBean,
 * so only the base fields are available.
 */
public class RequestChangeNick extends RequestBean {

    @Expose private String nick;

    @Override
    public String getPath() {
        return Path.ChangeNick;
    }

    @Override
    public Type getResponseClass() {
        return ResponseBean.class;
    }

    @Override
    public int verify() {
        // No local check: an unset or empty nick still passes verify.
        return super.verify();
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
