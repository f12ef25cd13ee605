/*
 * Holds the result of buying gift goods as Gson reads it from JSON: a long purchase id, an integer
 * status code and a float total price, each with a read-only getter.
 */
package com.renterix.earth.business.response.goods;

import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 购买礼物结果
 */
public class ResponseBuyGoods extends ResponseBean {
    @Expose
    private long purchase_id;
    @Expose
    private int status;//	设值立即赠送后的状态，1成功，2失败
    @Expose
    private float total_price;//	商品总金额


    public long getPurchase_id() {
        return purchase_id;
    }

    public int getStatus() {
        return status;
    }

    public float getTotal_price() {
        return total_price;
    }
}
