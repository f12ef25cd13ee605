package com.renterix.earth.business.request.access;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.access.ResponseGetMessageCode;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

/**
 * Requests a message code for the given mobile number without a token; the reply type is
 * ResponseGetMessageCode.
 */
public class RequestGetMessageCode extends RequestBean {

    @Expose private String mobile;

    @Override
    public String getPath() {
        return Path.GetMessageCode;
    }

    @Override
    public Type getResponseClass() {
        return ResponseGetMessageCode.class;
    }

    @Override
    public boolean needToken() {
        return false;
    }

    @Override
    public int verify() {
        // The number is not checked locally, so an empty or null mobile passes verify and is left
        // to the server.
        return super.verify();
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
