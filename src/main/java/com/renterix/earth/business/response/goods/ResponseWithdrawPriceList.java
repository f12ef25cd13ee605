/*
 * Carries withdrawal prices for ring, flower and heart as floats, unlike the integer prices in
 * ResponseGoodsPriceList.
 */
package com.renterix.earth.business.response.goods;

import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

/**
 *
 *  提现的响应
 */
public class ResponseWithdrawPriceList extends ResponseBean {
    @Expose
    private float ring;
    @Expose
    private float flower;
    @Expose
    private float heart;
}
