package com.renterix.earth.business.request.access;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

/**
 * Resets the password for a mobile number with a code, without a token; the reply is read as a
 * plain ResponseBean.
 */
public class RequestNewPassword extends RequestBean {

    @Expose private String mobile;
    /**
     * setVerify_code writes to this field despite the different spelling of the two names.
     */
    @Expose private String varify_code;
    @Expose private String password;

    @Override
    public String getPath() {
        return Path.NewPassword;
    }

    @Override
    public Type getResponseClass() {
        return ResponseBean.class;
    }

    @Override
    public boolean needToken() {
        return false;
    }

    @Override
    public int verify() {
        // No local check: an empty mobile, code or password passes and is left to the server.
        return super.verify();
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerify_code(String verify_code) {
        this.varify_code = verify_code;
    }
}
