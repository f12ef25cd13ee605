/*
 * Asks Path.ActionDetail for a single action, named by action_id, and gives ResponseActionDetail
 * as the reply type.
 */
package com.renterix.earth.business.request.action;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.action.ResponseActionDetail;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

public class RequestActionDetail extends RequestBean {

    /**
     * Defaults to 0. If setActionId is never called, the body carries action id 0.
     */
    @Expose private int action_id;

    @Override
    public String getPath() {
        return Path.ActionDetail;
    }

    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponseActionDetail.class;
    }

    public void setActionId(int actionId) {
        this.action_id = actionId;
    }


}
