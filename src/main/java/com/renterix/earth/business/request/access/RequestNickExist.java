package com.renterix.earth.business.request.access;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.access.ResponseNickExist;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

/**
 * Sends a nickname to the nick-exist endpoint and reads the reply as ResponseNickExist. It keeps
 * the default needToken, so a token is sent.
 */
public class RequestNickExist extends RequestBean {

    @Expose private String nick;

    @Override
    public String getPath() {
        return Path.NickExist;
    }

    @Override
    public Type getResponseClass() {
        return ResponseNickExist.class;
    }

    @Override
    public int verify() {
        return super.verify();
    }
    public void setNick(String nick)
    {
        this.nick = nick;
    }
}
