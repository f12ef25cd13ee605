package com.renterix.earth.business.request.access;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.access.ResponseUser;

import java.lang.reflect.Type;

/**
 * Fetches the signed-in user's data again with only the session token and no fields of its own,
 * reading the reply as ResponseUser like login and register.
 */
public class RequestRefreshInfo extends RequestBean {

    @Override
    public String getPath() {
        return Path.RefreshInfo;
    }

    @Override
    public Type getResponseClass() {
        return ResponseUser.class;
    }

    @Override
    public int verify() {
        return super.verify();
    }
}
