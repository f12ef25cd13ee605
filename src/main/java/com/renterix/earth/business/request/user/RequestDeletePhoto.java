/*
 * Sends a list of ids to Path.DeletePhoto and takes the plain ResponseBean as its reply type. The
 * list is built by calling setAlbum_id once for each id.
 */
package com.renterix.earth.business.request.user;

import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RequestDeletePhoto extends RequestBean {

    /**
     * Null until the first setAlbum_id call. A repeated id is appended again rather than merged,
     * so calling it with 7 twice sends [7, 7].
     */
    @Expose private List<Integer> album_id;

    @Override
    public String getPath() {
        return Path.DeletePhoto;
    }

    @Override
    public int verify() {
        return super.verify();
    }

    @Override
    public Type getResponseClass() {
        return ResponseBean.class;
    }

    /**
     * 将照片 id 追加到待删除列表。
     */
    public void setAlbum_id(int album_id) {
        if (this.album_id == null) this.album_id = new ArrayList<Integer>();
        this.album_id.add(album_id);
    }
}
