package com.renterix.earth.business.request.access;

import android.text.TextUtils;

import com.renterix.earth.business.constant.Code;
import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.access.ResponseUser;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

/**
 * Logs in with mobile and password without a token and expects a ResponseUser reply.
 */
public class RequestLogin extends RequestBean {

    @Expose private String mobile;
    @Expose private String password;

    @Override
    public String getPath() {
        return Path.UserLogin;
    }

    @Override
    public Type getResponseClass() {
        return ResponseUser.class;
    }

    @Override
    public boolean needToken() {
        return false;
    }

    @Override
    public int verify() {
        // Checks in order: an empty or null mobile gives AccountInvalid (100101) even when the
        // password is also empty, otherwise an empty password gives PasswordInvalid (100102),
        // otherwise Success. E.g. a set mobile with password "" returns 100102.
        return TextUtils.isEmpty(mobile) ? Code.AccountInvalid : TextUtils.isEmpty(password) ? Code.PasswordInvalid : super.verify();
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
