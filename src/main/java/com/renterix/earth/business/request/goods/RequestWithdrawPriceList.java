/*
 * Fieldless request to Path.WithdrawPriceList with ResponseWithdrawPriceList as its reply type.
 * Its verify simply returns the base class result.
 */
package com.renterix.earth.business.request.goods;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.goods.ResponseWithdrawPriceList;

import java.lang.reflect.Type;

public class RequestWithdrawPriceList extends RequestBean {

    @Override
    public String getPath() {
        return Path.WithdrawPriceList;
    }

    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponseWithdrawPriceList.class;
    }
}
