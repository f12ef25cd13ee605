/*
 * Carries a blacklist as User entries; getUsers returns that list itself, or null when the users
 * key is missing.
 */
package com.renterix.earth.business.response.user;

import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 获取黑名单
 */
public class ResponseBlack extends ResponseBean {

    @Expose
    private List<User> users;

    public List<User> getUsers() {
        return users;
    }
}
