/*
 * Sends ring_count, flower_count and heart_count to Path.BuyGoods, with ResponseBuyGoods as the
 * reply type.
 */
package com.renterix.earth.business.request.goods;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.goods.ResponseBuyGoods;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

public class RequestBuyGoods extends RequestBean {

    /**
     * Each count starts at 0. An item whose setter is never called is sent as 0 rather than left
     * out.
     */
    @Expose private int ring_count;
    @Expose private int flower_count;
    @Expose private int heart_count;

    @Override
    public String getPath() {
        return Path.BuyGoods;
    }

    /**
     * Only the base class check runs, so the counts are not range-checked here.
     */
    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponseBuyGoods.class;
    }

    public void setRing_count(int ring_count) {
        this.ring_count = ring_count;
    }

    public void setFlower_count(int flower_count) {
        this.flower_count = flower_count;
    }

    public void setHeart_count(int heart_count) {
        this.heart_count = heart_count;
    }

}
