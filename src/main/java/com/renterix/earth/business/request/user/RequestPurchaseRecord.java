/*
 * Paged request to Path.PurchaseRecord, answered as ResponseGoodsRecord, which is also the reply
 * type of the withdraw-record request.
 */
package com.renterix.earth.business.request.user;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.user.ResponseGoodsRecord;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

public class RequestPurchaseRecord extends RequestBean {

    /**
     * Both values are fixed at page 1 and 200 entries, since neither has a setter.
     */
    @Expose private int page_num = 1;
    @Expose private int count_perpage = 200;

    @Override
    public String getPath() {
        return Path.PurchaseRecord;
    }

    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponseGoodsRecord.class;
    }

}
