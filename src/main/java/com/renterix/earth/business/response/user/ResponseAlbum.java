/*
 * Wraps a user's album as a list of images, each with an album id, a thumbnail URL and a full
 * image URL.
 */
package com.renterix.earth.business.response.user;

import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 获取用户相册
 */
public class ResponseAlbum extends ResponseBean {

    /**
     * album_id : 3
     * thumb_url :
     * image_url :
     */
    @Expose
    private List<ImageEntity> images;

    /**
     * Returns the parsed list itself rather than a copy; it is null when the images key is missing
     * and empty for an empty JSON array.
     */
    public List<ImageEntity> getImages() {
        return images;
    }

    /**
     * Has the same fields as ResponseAddPhoto.ImageEntity but is a distinct type, so one cannot be
     * assigned to the other without copying.
     */
    public static class ImageEntity implements Serializable{

        @Expose
        private int album_id;
        @Expose
        private String thumb_url;
        @Expose
        private String image_url;

        public int getAlbum_id() {
            return album_id;
        }

        public String getThumb_url() {
            return thumb_url;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
