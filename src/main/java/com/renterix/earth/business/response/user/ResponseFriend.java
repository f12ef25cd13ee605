/*
 * Carries the friend list as User entries; this class filters nothing itself, and getUsers returns
 * the list as parsed.
 */
package com.renterix.earth.business.response.user;

import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 获取好友列表。好友指关注过自己的用户，不包括黑名单用户。
 */
public class ResponseFriend extends ResponseBean {

    @Expose
    private List<User> users;

    public List<User> getUsers() {
        return users;
    }
}
