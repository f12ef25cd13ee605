/*
 * Nickname lookup reply: an existence flag plus the matching nick and user_id, with no accessors
 * declared here.
 */
package com.renterix.earth.business.response.access;

import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

public class ResponseNickExist extends ResponseBean {

    @Expose
    private boolean user_exist;
    @Expose
    private String nick;
    @Expose
    private int user_id;
}
