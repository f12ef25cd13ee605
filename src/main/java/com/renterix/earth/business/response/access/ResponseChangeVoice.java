/*
 * Reply to a voice change, carrying one voice_url string, which stays null if the reply omits that
 * key.
 */
package com.renterix.earth.business.response.access;

import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

public class ResponseChangeVoice extends ResponseBean {

    @Expose
    private String voice_url;

    public String getVoice_url() {
        return voice_url;
    }
}
