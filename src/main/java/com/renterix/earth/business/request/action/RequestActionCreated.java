/*
 * Paged request to Path.ActionCreated, answered as ResponseActionCreated. It carries nothing but
 * its two paging fields.
 */
package com.renterix.earth.business.request.action;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.action.ResponseActionCreated;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

public class RequestActionCreated extends RequestBean {

    /**
     * With no setters, page_num stays 1 and count_perpage stays 100 for every instance.
     */
    @Expose
    private int page_num = 1;
    @Expose
    private int count_perpage = 100;

    @Override
    public String getPath() {
        return Path.ActionCreated;
    }

    /**
     * Returns the base class result unchanged.
     */
    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponseActionCreated.class;
    }

}
