/*
 * Carries integer prices for the ring, flower and heart items and for 1, 3 and 12 month
 * memberships, filled by Gson from the matching JSON keys.
 */
package com.renterix.earth.business.response.goods;

import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 获取商品列表接口
 */
public class ResponseGoodsPriceList extends ResponseBean{
    @Expose
    private int ring;
    @Expose
    private int flower;
    @Expose
    private int heart;
    /**
     * 一个月会员价格
     */
    @Expose
    private int member_1m;
    /**
     * 三个月会员价格
     */
    @Expose
    private int member_3m;
    /**
     * 12个月会员价格
     */
    @Expose
    private int member_12m;
}
