/*
 * Carries only the long withdraw_id from a withdrawal reply, and declares no getter.
 */
package com.renterix.earth.business.response.goods;

import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 提现回复
 */
public class ResponseWithdraw extends ResponseBean{

    @Expose
    private long withdraw_id;
}
