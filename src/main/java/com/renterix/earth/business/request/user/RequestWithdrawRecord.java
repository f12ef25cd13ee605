/*
 * Paged request to Path.WithdrawRecord, answered as ResponseGoodsRecord. The page number and page
 * size can be changed through setPageNum and setQuantity.
 */
package com.renterix.earth.business.request.user;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.user.ResponseGoodsRecord;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

public class RequestWithdrawRecord extends RequestBean {

    /**
     * Defaults are page 1 and 200 entries. setQuantity is the setter that writes count_perpage.
     */
    @Expose private int page_num = 1;
    @Expose private int count_perpage = 200;

    @Override
    public String getPath() {
        return Path.WithdrawRecord;
    }

    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponseGoodsRecord.class;
    }

    public void setPageNum(int pageNum) {
        page_num = pageNum;
    }

    public void setQuantity(int quantity) {
        count_perpage = quantity;
    }

}
