/*
 * Holds the result of a membership purchase, with the same three fields as the gift purchase
 * result.
 */
package com.renterix.earth.business.response.goods;

import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 购买vip商品的返回结果
 */
public class ResponseBuyMember extends ResponseBean{

    @Expose
    private long purchase_id;
    @Expose
    private int status;
    @Expose
    private float total_price;

    public long getPurchase_id() {
        return purchase_id;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Named getTotalPrice here, unlike getTotal_price in ResponseBuyGoods, though both read
     * total_price.
     */
    public float getTotalPrice() {
        return total_price;
    }
}
