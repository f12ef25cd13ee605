/*
 * Parameterless request to Path.Wealth, answered as ResponseWealth. Its verify only returns the
 * base class result.
 */
package com.renterix.earth.business.request.user;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.user.ResponseWealth;

import java.lang.reflect.Type;

public class RequestWealth extends RequestBean {

    @Override
    public String getPath() {
        return Path.Wealth;
    }

    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponseWealth.class;
    }

}
