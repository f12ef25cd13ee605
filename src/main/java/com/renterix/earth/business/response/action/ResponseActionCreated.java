/*
 * Reply listing created actions as Action records; getRecords returns the held list, or null if
 * absent.
 */
package com.renterix.earth.business.response.action;

import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

public class ResponseActionCreated extends ResponseBean {

    @Expose
    private List<Action> records;

    public List<Action> getRecords() {
        return records;
    }
}
