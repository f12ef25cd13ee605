/*
 * Base for every request: subclasses supply the endpoint path and the response type, and the whole
 * bean is serialized as the request JSON. By default a request sends the token, verify returns
 * Success and there are no file uploads.
 */
package com.renterix.earth.business.request;

import com.renterix.core.util.JsonUtil;
import com.renterix.earth.business.constant.Code;
import com.renterix.earth.business.network.IMultiPartRequest;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

public abstract class RequestBean implements IMultiPartRequest {

    public abstract String getPath();

    public abstract Type getResponseClass();

    public String toJson() {
        return JsonUtil.toJson(this);
    }

    public int verify() {
        return Code.Success;
    }

    public boolean needToken() {
        return true;
    }

    @Override
    public Map<String, File> getFileUploads() {
        return null;
    }

    public String getJson() {
        return toJson();
    }
}
