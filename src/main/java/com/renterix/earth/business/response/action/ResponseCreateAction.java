/*
 * Create-action reply whose records field holds Action entries; the class declares no accessor for
 * it.
 */
package com.renterix.earth.business.response.action;

import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

public class ResponseCreateAction extends ResponseBean {

    @Expose
    private List<Action> records;
}
