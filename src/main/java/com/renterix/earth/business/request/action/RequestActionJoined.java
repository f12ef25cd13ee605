/*
 * Paged request to Path.ActionJoined that carries an applier_id and is answered as
 * ResponseActionJoined.
 */
package com.renterix.earth.business.request.action;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.action.ResponseActionJoined;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

public class RequestActionJoined extends RequestBean {

    /**
     * Filled through setUserId, whose name differs from the field, but the value still reaches the
     * body as applier_id.
     */
    @Expose private int applier_id;
    /**
     * Fixed at page 1 and 100 per page, because neither field has a setter.
     */
    @Expose private int page_num = 1;
    @Expose private int count_perpage = 100;
    @Override
    public String getPath() {
        return Path.ActionJoined;
    }

    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponseActionJoined.class;
    }

    public void setUserId(int userId) {
        this.applier_id = userId;
    }
}
