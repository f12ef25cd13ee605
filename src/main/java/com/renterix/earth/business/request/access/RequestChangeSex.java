package com.renterix.earth.business.request.access;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

/**
 * Sets the user's sex as an integer with the session token; the reply is read as a plain
 * ResponseBean.
 */
public class RequestChangeSex extends RequestBean {

    /**
     * Defaults to 0 when setSex is never called.
     */
    @Expose private int sex;

    @Override
    public String getPath() {
        return Path.ChangeSex;
    }

    @Override
    public Type getResponseClass() {
        return ResponseBean.class;
    }

    @Override
    public int verify() {
        // Any integer passes here; the range is not checked.
        return super.verify();
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
