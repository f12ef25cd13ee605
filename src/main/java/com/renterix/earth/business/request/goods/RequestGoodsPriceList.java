/*
 * Carries no fields of its own. It only names Path.GetGoodsPriceList as its target and
 * ResponseGoodsPriceList as the reply type, and verify returns the base result unchanged.
 */
package com.renterix.earth.business.request.goods;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.goods.ResponseGoodsPriceList;

import java.lang.reflect.Type;

public class RequestGoodsPriceList extends RequestBean {

    @Override
    public String getPath() {
        return Path.GetGoodsPriceList;
    }

    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponseGoodsPriceList.class;
    }
}
