package com.renterix.earth.business.response;

import com.google.gson.annotations.Expose;
import com.renterix.earth.business.constant.Code;

/**
 * Base of every API reply: the server's code (0 for success) and its message.
 */
public class ResponseBean {

    @Expose
    private int code;
    @Expose
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Called once the JSON has been read, before code and verify are checked.
     */
    public void onParseComplete() {
    }

    /**
     * Returns a Code value, where Success means the reply's fields are accepted.
     */
    public int verify() {
        return Code.Success;
    }
}
