/*
 * Uploads a new avatar file for the signed-in user with the session token; the file goes in the
 * upload map, not the JSON, and the reply is read as ResponseChangeAvatar.
 */
package com.renterix.earth.business.request.access;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.access.ResponseChangeAvatar;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class RequestChangeAvatar extends RequestBean {
    private Map<String, File> fileUploads;

    @Override
    public String getPath() {
        return Path.ChangeAvatar;
    }

    @Override
    public Type getResponseClass() {
        return ResponseChangeAvatar.class;
    }

    @Override
    public int verify() {
        return super.verify();
    }

    /**
     * The map is created on the first add, so getFileUploads returns null until then; a repeated
     * key replaces the earlier file.
     */
    public void addFileUpload(String key, File file) {
        if(fileUploads == null) {
            fileUploads = new HashMap<>();
        }
        fileUploads.put(key, file);
    }

    @Override
    public Map<String, File> getFileUploads() {
        return fileUploads;
    }
}
