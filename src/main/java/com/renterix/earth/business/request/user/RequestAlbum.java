/*
 * Paged request to Path.Album for the user given by setUser_id, answered as ResponseAlbum.
 */
package com.renterix.earth.business.request.user;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.user.ResponseAlbum;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;

public class RequestAlbum extends RequestBean {

    /**
     * Page 1 with 200 entries per page is fixed, since only user_id has a setter.
     */
    @Expose private int page_num = 1;
    @Expose private int count_perpage = 200;
    /**
     * Goes out as 0 if setUser_id is never called.
     */
    @Expose private int user_id;

    @Override
    public String getPath() {
        return Path.Album;
    }

    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponseAlbum.class;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
