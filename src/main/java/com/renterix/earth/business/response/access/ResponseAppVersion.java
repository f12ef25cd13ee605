/*
 * Reply to an update check, holding whether an update exists, whether it is forced, and a URL
 * string. Each getter returns its @Expose field unchanged, and a caller decides how to combine the
 * two flags.
 */
package com.renterix.earth.business.response.access;

import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

public class ResponseAppVersion extends ResponseBean{

    @Expose
    private boolean need_update;
    @Expose
    private String extral_url;
    @Expose
    private boolean force_update;

    public boolean isNeed_update() {
        return need_update;
    }

    public String getExtral_url() {
        return extral_url;
    }

    public boolean isForce_update() {
        return force_update;
    }
}
