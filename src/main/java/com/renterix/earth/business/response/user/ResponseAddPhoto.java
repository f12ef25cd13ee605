/*
 * Wraps the images returned after adding photos, each pairing an album id with a thumbnail URL and
 * a full image URL.
 */
package com.renterix.earth.business.response.user;

import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 添加照片
 */
public class ResponseAddPhoto extends ResponseBean {

    /**
     * album_id : 3
     * thumb_url :
     * image_url :
     */
    @Expose
    private List<ImageEntity> images;

    /**
     * Returns the list Gson built rather than a copy, so edits through it change this response; it
     * stays null when the JSON has no images key.
     */
    public List<ImageEntity> getImages() {
        return images;
    }

    /**
     * Serializable on its own, so single entries can be serialized apart from the response;
     * ResponseAlbum declares an identical but separate ImageEntity.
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
