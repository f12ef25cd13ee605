/*
 * Uploads files to Path.AddPhoto with ResponseAddPhoto as the reply type. The class has no exposed
 * fields, so everything it carries travels in the file map returned by getFileUploads.
 */
package com.renterix.earth.business.request.user;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.user.ResponseAddPhoto;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class RequestAddPhoto extends RequestBean {

    private Map<String, File> fileUploads;

    @Override
    public String getPath() {
        return Path.AddPhoto;
    }

    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponseAddPhoto.class;
    }

    /**
     * Creates the map lazily on the first call. A repeated key replaces the file stored before it.
     */
    public void addFileUpload(String key, File file) {
        if (fileUploads == null) {
            fileUploads = new HashMap<String, File>();
        }
        fileUploads.put(key, file);
    }

    /**
     * Returns the live map, or null when addFileUpload was never called.
     */
    @Override
    public Map<String, File> getFileUploads() {
        return fileUploads;
    }
}
