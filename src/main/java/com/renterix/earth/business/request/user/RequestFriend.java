/*
 * Paged listing request to Path.Friend, answered as ResponseFriend. Its kind field is a string the
 * caller sets, and the class offers three constants for it.
 */
package com.renterix.earth.business.request.user;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.user.ResponseFriend;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

public class RequestFriend extends RequestBean {

    /**
     * Candidate values for kind. setKind stores whatever string it is given without comparing it
     * to these.
     */
    public final static String Following = "mynotice";
    public final static String Follower = "noticeme";
    public final static String Black = "blackname";

    /**
     * Starts at page 1 with 200 entries per page. Unlike most paged requests here, both values can
     * be changed through setters.
     */
    @Expose private int page_num = 1;
    @Expose private int count_perpage = 200;
    /**
     * Stays null until setKind is called.
     */
    @Expose private String kind;

    @Override
    public String getPath() {
        return Path.Friend;
    }

    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponseFriend.class;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public void setCount_perpage(int count_perpage) {
        this.count_perpage = count_perpage;
    }

}
