/*
 * Holds a wallet summary of fifteen integer counts: for each of ring, flower and heart there is a
 * wealth, purchase, withdraw, out and in figure, each read from the JSON key of the same name. No
 * getter combines or checks them, so any relation between the groups, such as a balance, is
 * neither computed nor checked here.
 */
package com.renterix.earth.business.response.user;

import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 获取钱包信息
 */
public class ResponseWealth extends ResponseBean {

    /**
     * A missing key leaves the count at 0, so a 0 can mean either none or not sent.
     */
    @Expose
    private int wealth_ring_count;
    @Expose
    private int wealth_flower_count;
    @Expose
    private int wealth_heart_count;
    @Expose
    private int purchase_ring_count;
    @Expose
    private int purchase_flower_count;
    @Expose
    private int purchase_heart_count;
    @Expose
    private int withdraw_ring_count;
    @Expose
    private int withdraw_flower_count;
    @Expose
    private int withdraw_heart_count;
    @Expose
    private int out_ring_count;
    @Expose
    private int out_flower_count;
    @Expose
    private int out_heart_count;
    @Expose
    private int in_ring_count;
    @Expose
    private int in_flower_count;
    @Expose
    private int in_heart_count;

    /**
     * The getters follow the field order: wealth, then purchase, withdraw, out and in, each in
     * ring, flower, heart order.
     */
    public int getWealth_ring_count() {
        return wealth_ring_count;
    }

    public int getWealth_flower_count() {
        return wealth_flower_count;
    }

    public int getWealth_heart_count() {
        return wealth_heart_count;
    }

    public int getPurchase_ring_count() {
        return purchase_ring_count;
    }

    public int getPurchase_flower_count() {
        return purchase_flower_count;
    }

    public int getPurchase_heart_count() {
        return purchase_heart_count;
    }

    public int getWithdraw_ring_count() {
        return withdraw_ring_count;
    }

    public int getWithdraw_flower_count() {
        return withdraw_flower_count;
    }

    public int getWithdraw_heart_count() {
        return withdraw_heart_count;
    }

    public int getOut_ring_count() {
        return out_ring_count;
    }

    public int getOut_flower_count() {
        return out_flower_count;
    }

    public int getOut_heart_count() {
        return out_heart_count;
    }

    public int getIn_ring_count() {
        return in_ring_count;
    }

    public int getIn_flower_count() {
        return in_flower_count;
    }

    public int getIn_heart_count() {
        return in_heart_count;
    }
}
