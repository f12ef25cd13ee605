/*
 * Collects require_male, require_kind and three cost counts for a new action and sends them to
 * Path.CreateAction, expecting ResponseCreateAction back. Each field is a plain int with one
 * setter, and any field whose setter is not called goes out as 0.
 */
package com.renterix.earth.business.request.action;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.action.ResponseCreateAction;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

public class RequestCreateAction extends RequestBean {

    /**
     * All five values are sent even when unset, so an omitted setting reaches the server as 0
     * rather than being absent.
     */
    @Expose private int require_male;
    @Expose private int require_kind;
    @Expose private int cost_ring_count;
    @Expose private int cost_flower_count;
    @Expose private int cost_heart_count;

    @Override
    public String getPath() {
        return Path.CreateAction;
    }

    /**
     * Adds no checks of its own, so zero or negative counts are passed on as far as the base class
     * check allows.
     */
    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponseCreateAction.class;
    }

    public void setRequire_male(int require_male) {
        this.require_male = require_male;
    }

    public void setRequire_kind(int require_kind) {
        this.require_kind = require_kind;
    }

    public void setCost_ring_count(int cost_ring_count) {
        this.cost_ring_count = cost_ring_count;
    }

    public void setCost_flower_count(int cost_flower_count) {
        this.cost_flower_count = cost_flower_count;
    }

    public void setCost_heart_count(int cost_heart_count) {
        this.cost_heart_count = cost_heart_count;
    }
}
