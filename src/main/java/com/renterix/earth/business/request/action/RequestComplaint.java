/*
 * Sends an action_id and a description to Path.Complaint and names ResponseComplaint as the reply
 * type. Optional files go alongside the body through getFileUploads, filled one key at a time by
 * addFileUpload.
 */
package com.renterix.earth.business.request.action;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.action.ResponseComplaint;
import com.google.gson.annotations.Expose;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class RequestComplaint extends RequestBean {

    @Expose private int action_id;
    @Expose private String description;
    private Map<String, File> fileUploads;

    @Override
    public String getPath() {
        return Path.Complaint;
    }

    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponseComplaint.class;
    }

    public void setAction_id(int action_id) {
        this.action_id = action_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Creates the map on first use. Adding a second file under an existing key replaces the
     * earlier file.
     */
    public void addFileUpload(String key, File file) {
        if (fileUploads == null) {
            fileUploads = new HashMap<String, File>();
        }
        fileUploads.put(key, file);
    }

    @Override
    public Map<String, File> getFileUploads() {
        return fileUploads;
    }
}
