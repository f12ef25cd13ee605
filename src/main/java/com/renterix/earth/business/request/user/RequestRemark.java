/*
 * Sends a remark string for the user named by nick_user_id to Path.Remark, with ResponseRemark as
 * the reply type.
 */
package com.renterix.earth.business.request.user;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.user.ResponseRemark;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

public class RequestRemark extends RequestBean {

    /**
     * Stays 0 until setNick_user_id runs. The remark stays null until setRemark runs, and an empty
     * string is passed on as it is.
     */
    @Expose private int nick_user_id;
    @Expose private String remark;

    @Override
    public String getPath() {
        return Path.Remark;
    }

    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponseRemark.class;
    }

    public void setNick_user_id(int nick_user_id) {
        this.nick_user_id = nick_user_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
