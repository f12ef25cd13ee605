/*
 * Parameterless request to Path.ActionKind, with ResponseActionKind as its reply type. Unlike the
 * other requests here it does not override verify, so the inherited check applies directly.
 */
package com.renterix.earth.business.request.action;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.action.ResponseActionKind;

import java.lang.reflect.Type;

public class RequestActionKind extends RequestBean {

    @Override
    public String getPath() {
        return Path.ActionKind;
    }

    @Override
    public Type getResponseClass() {
        return ResponseActionKind.class;
    }

}
