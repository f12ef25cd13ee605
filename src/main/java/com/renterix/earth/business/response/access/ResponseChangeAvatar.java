/*
 * Reply to an avatar change, carrying one avatar_url string, which stays null if the reply omits
 * that key.
 */
package com.renterix.earth.business.response.access;

import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

public class ResponseChangeAvatar extends ResponseBean {

    @Expose
    private String avatar_url;

    public String getAvatar_url() {
        return avatar_url;
    }
}
