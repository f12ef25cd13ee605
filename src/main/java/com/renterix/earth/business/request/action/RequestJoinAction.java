package com.renterix.earth.business.request.action;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.action.ResponseJoinAction;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

/**
 * Sends only action_id, which is 0 unless setActionId is called.
 */
public class RequestJoinAction extends RequestBean {

    @Expose private int action_id;

    @Override
    public String getPath() {
        return Path.JoinAction;
    }

    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponseJoinAction.class;
    }

    /**
     * Despite the camel-case name, the key written stays action_id.
     */
    public void setActionId(int action_id) {
        this.action_id = action_id;
    }

}
