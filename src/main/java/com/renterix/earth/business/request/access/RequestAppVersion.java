/*
 * Asks for the app version without a token, reporting a fixed device type of "android" and the
 * caller's current version; the reply is read as ResponseAppVersion.
 */
package com.renterix.earth.business.request.access;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.access.ResponseAppVersion;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

public class RequestAppVersion extends RequestBean {

    private final static String Android = "android";

    @Expose private String device_type;
    @Expose private String current_version;

    public RequestAppVersion() {
        // Set in the constructor so every instance reports the same device type; only
        // current_version is left to the caller.
        this.device_type = Android;
    }

    @Override
    public String getPath() {
        return Path.AppVersion;
    }

    @Override
    public Type getResponseClass() {
        return ResponseAppVersion.class;
    }

    @Override
    public boolean needToken() {
        return false;
    }

    @Override
    public int verify() {
        // Adds no check of its own, so an unset current_version still passes.
        return super.verify();
    }

    public void setCurrent_version(String current_version) {
        this.current_version = current_version;
    }
}
