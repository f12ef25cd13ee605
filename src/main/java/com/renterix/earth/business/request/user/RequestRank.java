/*
 * Ranking request to Path.Rank, answered as ResponseRank and controlled by kind, sex and page
 * number. The page size stays at 200.
 */
package com.renterix.earth.business.request.user;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.user.ResponseRank;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

public class RequestRank extends RequestBean {

    /**
     * Candidate strings for kind. setKind accepts any string without checking it against them.
     */
    public final static String Wealth = "wealth";
    public final static String Richer = "richer";
    public final static String Beauty = "beauty";

    /**
     * Has no initializer, so it is 0 until setPage_num runs. The other paged requests here start
     * at 1.
     */
    @Expose private int page_num;
    @Expose private int count_perpage = 200;
    /**
     * Null until setKind is called.
     */
    @Expose private String kind;
    /**
     * Sent as 0 when setSex is never called.
     */
    @Expose private int sex;

    @Override
    public String getPath() {
        return Path.Rank;
    }

    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponseRank.class;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

}
