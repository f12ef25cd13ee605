/*
 * Sends a month count to Path.BuyMember and expects ResponseBuyMember back.
 */
package com.renterix.earth.business.request.goods;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.goods.ResponseBuyMember;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

public class RequestBuyMember extends RequestBean {

    /**
     * Stays 0 until setMonth is called. No range is enforced in this class, so 0 or negative
     * values reach the base check unchanged.
     */
    @Expose
    private int month;

    @Override
    public String getPath() {
        return Path.BuyMember;
    }

    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponseBuyMember.class;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
