/*
 * One complaint entry inside an action detail reply, holding ids, creation time, attachment
 * strings and processing state.
 */
package com.renterix.earth.business.response.action;

import com.google.gson.annotations.Expose;

import java.util.List;

import org.joda.time.DateTime;

public class Complaint {

    @Expose
    private int comlainant_id;
    @Expose
    private int applier_int;
    @Expose
    private DateTime create_at;
    @Expose
    private List<String> attachment;
    /**
     * process_status is an int code, while process_at stays a raw String rather than a DateTime
     * like create_at.
     */
    @Expose
    private int process_status;
    @Expose
    private String process_at;
    @Expose
    private String process_result;

    public int getComlainant_id() {
        return comlainant_id;
    }

    public int getApplier_int() {
        return applier_int;
    }

    public DateTime getCreate_at() {
        return create_at;
    }

    /**
     * Returns the held list itself, so a caller that changes it changes this object.
     */
    public List<String> getAttachment() {
        return attachment;
    }

    public int getProcess_status() {
        return process_status;
    }

    public String getProcess_at() {
        return process_at;
    }

    public String getProcess_result() {
        return process_result;
    }
}
