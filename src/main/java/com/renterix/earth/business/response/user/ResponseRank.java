/*
 * Carries the charm ranking as User entries in the order the JSON lists them; nothing here sorts
 * them.
 */
package com.renterix.earth.business.response.user;

import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 魅力榜
 */
public class ResponseRank extends ResponseBean {

    @Expose
    private List<User> users;

    public List<User> getUsers() {
        return users;
    }
}
