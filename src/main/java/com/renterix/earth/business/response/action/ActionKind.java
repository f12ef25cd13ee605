package com.renterix.earth.business.response.action;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One kind an action may require, passed between screens as the "Content" extra.
 */
public class ActionKind implements Serializable {

    @Expose
    private int id;
    @Expose
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
