/*
 * Paged request to Path.PresentOutRecord. It shares the ResponsePresentRecord reply type with the
 * in-record request and differs from it only in path.
 */
package com.renterix.earth.business.request.user;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.user.ResponsePresentRecord;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

public class RequestPresentOutRecord extends RequestBean {

    /**
     * Fixed at page 1 and 200 per page, with no way to change either value.
     */
    @Expose private int page_num = 1;
    @Expose private int count_perpage = 200;

    @Override
    public String getPath() {
        return Path.PresentOutRecord;
    }

    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponsePresentRecord.class;
    }

}
