/*
 * Carries an action_id and an applier_id to Path.ActionChoose and names ResponseActionChoose as
 * its reply type. Both ids start at 0 and keep that value until their setters are called.
 */
package com.renterix.earth.business.request.action;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.action.ResponseActionChoose;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

public class RequestActionChoose extends RequestBean {

    @Expose private int action_id;
    @Expose private int applier_id;

    @Override
    public String getPath() {
        return Path.ActionChoose;
    }

    /**
     * Adds no checks of its own, so a request whose ids were left at 0 passes or fails only as the
     * base class check decides.
     */
    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponseActionChoose.class;
    }

    public void setAction_id(int action_id) {
        this.action_id = action_id;
    }

    public void setApplier_id(int applier_id) {
        this.applier_id = applier_id;
    }
}
