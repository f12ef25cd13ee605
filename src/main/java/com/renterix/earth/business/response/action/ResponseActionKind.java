/*
 * Reply carrying a list of ActionKind entries; getKinds returns that list as held, or null if
 * absent.
 */
package com.renterix.earth.business.response.action;

import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

public class ResponseActionKind extends ResponseBean {

    @Expose
    private List<ActionKind> kinds;

    public List<ActionKind> getKinds() {
        return kinds;
    }
}
