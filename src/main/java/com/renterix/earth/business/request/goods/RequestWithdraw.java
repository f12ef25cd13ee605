/*
 * Sends a withdrawal to Path.Withdraw, made of three counts plus an Alipay account and name, with
 * ResponseWithdraw as the reply type. Each value has its own camel-case setter that writes the
 * matching snake_case field.
 */
package com.renterix.earth.business.request.goods;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.goods.ResponseWithdraw;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

public class RequestWithdraw extends RequestBean {

    /**
     * The counts start at 0 and are not range-checked in this class. For example, a request that
     * only calls setRingCount(5) sends 5, 0 and 0.
     */
    @Expose private int ring_count;
    @Expose private int flower_count;
    @Expose private int heart_count;
    /**
     * Both strings stay null until set, and nothing here checks them for null or empty.
     */
    @Expose private String alipay_account;
    @Expose private String alipay_name;

    @Override
    public String getPath() {
        return Path.Withdraw;
    }

    /**
     * Adds no checks of its own and returns whatever the base class decides.
     */
    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponseWithdraw.class;
    }

    public void setRingCount(int ring_count) {
        this.ring_count = ring_count;
    }

    public void setFlowerCount(int flower_count) {
        this.flower_count = flower_count;
    }

    public void setHeartCount(int heart_count) {
        this.heart_count = heart_count;
    }

    public void setAlipayAccount(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public void setAlipayName(String alipay_name) {
        this.alipay_name = alipay_name;
    }
}
