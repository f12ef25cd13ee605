/*
 * Builds the body of a paged request to Path.ActionAll and pairs it with ResponseActionAll as the
 * type of its reply.
 */
package com.renterix.earth.business.request.action;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.action.ResponseActionAll;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

public class RequestActionAll extends RequestBean {

    /**
     * There are no setters for these fields, so every instance asks for page 1 with 100 entries
     * per page.
     */
    @Expose private int page_num = 1;
    @Expose private int count_perpage = 100;

    @Override
    public String getPath() {
        return Path.ActionAll;
    }

    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponseActionAll.class;
    }

}
