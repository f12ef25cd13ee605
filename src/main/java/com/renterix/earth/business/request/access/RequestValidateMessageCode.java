package com.renterix.earth.business.request.access;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.access.ResponseValidateMessageCode;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

/**
 * Checks a received message code for a mobile number without a token and reads the reply as
 * ResponseValidateMessageCode.
 */
public class RequestValidateMessageCode extends RequestBean {

    @Expose private String mobile;
    /**
     * Defaults to 0 unless the caller sets it through setRecordId.
     */
    @Expose private int record_id;
    @Expose private String code;

    @Override
    public String getPath() {
        return Path.ValidateMessageCode;
    }

    @Override
    public Type getResponseClass() {
        return ResponseValidateMessageCode.class;
    }

    @Override
    public boolean needToken() {
        return false;
    }

    @Override
    public int verify() {
        // No local check, so an unset code or mobile passes and only the server decides.
        return super.verify();
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRecordId(int recordId) {
        this.record_id = recordId;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
