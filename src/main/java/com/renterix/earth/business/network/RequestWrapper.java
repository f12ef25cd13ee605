/*
 * Adapts a RequestBean to a Volley request: the URL is Host plus the bean's path, with the token
 * and, for GET, the encoded JSON in the query, while POST sends the JSON as the body. The reply is
 * parsed into the bean's response type and checked against the server code and the bean's own
 * verify. The code and message fields carry the failure reason from parseNetworkResponse to
 * deliverError, which maps it and calls onFailure; success reaches onSuccess through
 * deliverResponse.
 */
package com.renterix.earth.business.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.renterix.core.util.JsonUtil;
import com.renterix.core.util.LogUtil;
import com.renterix.core.util.StringUtil;
import com.renterix.earth.business.constant.Code;
import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.manager.UserManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;

public class RequestWrapper extends Request<ResponseBean> implements IMultiPartRequest {

    private HttpMethodEnum httpMethod;
    private RequestBean request;
    private IResponseListener listener;
    private Map<String, File> fileUploads;

    public RequestWrapper(HttpMethodEnum method, RequestBean req) {
        // Volley's error listener is null because failures reach the listener through the
        // overridden deliverError.
        super(method.method,  Path.Host + req.getPath(), null);
        this.httpMethod = method;
        this.request = req;
        // getUrl is overridden and reads request, so this log has to come after the field is
        // assigned.
        LogUtil.d("url:" + getUrl());
    }

    public void setListener(IResponseListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the URL of this request.
     */
    @Override
    public String getUrl()
    {
        String url = super.getUrl();
        // The token is read from the current user session each time the URL is built, e.g.
        // "/user/set_sex/?token=abc".
        if (request.needToken()) {
            url = String.format("%1$s?token=%2$s", url, UserManager.instance().getToken());
        }
        String param = request.toJson();
        if (!StringUtil.isEmpty(param)) {
            if(httpMethod == HttpMethodEnum.Get) {
                String data = param;
                try {
                    // Encoding keeps braces, quotes and ampersands inside the JSON from breaking
                    // the query; if the charset lookup fails, the raw JSON is used.
                    data = URLEncoder.encode(param, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // After a token the data is a second pair, joined with &.
                url = String.format("%1$s%2$sdata=%3$s", url, url.contains("?") ? "&" : "?", data);
            }
        }
        return url;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] data;
        String param = request.toJson();
        if (StringUtil.isEmpty(param)) {
            data = super.getBody();
        } else {
            LogUtil.d("Reuqest:" + param);
            // GET already carries the JSON in the URL, so only POST and the deprecated method put
            // it in the body.
            if(httpMethod == HttpMethodEnum.Post || httpMethod == HttpMethodEnum.DeprecatedGetOrPost) {
                data = param.getBytes();
            } else {
                data = super.getBody();
            }
        }
        return data;
    }

    private void onSuccess(ResponseBean resp) {
        if(listener != null) {
            listener.onSuccess(request, resp);
        }
    }

    private void onFailure(int error, String message) {
        LogUtil.d(String.format("error:%d, message:%s", error, message));
        if(listener != null) {
            listener.onFailure(request, error, message);
        }
    }

    /**
     * Holds the HTTP status first, then the server code, then the verify result or ParseError;
     * deliverError reads whichever value was written last, and a null message becomes "" there.
     */
    private int code;

    private String message;

    @Override
    protected Response<ResponseBean> parseNetworkResponse(NetworkResponse response) {
        try {
            LogUtil.d("response.statusCode = " + response.statusCode);
            code = response.statusCode;
            // Integer division keeps only the hundreds digit, so 200 to 299 are parsed; e.g. 404
            // skips parsing and fails with code 404.
            if(code / 100 == 2) {
                String charset = HttpHeaderParser.parseCharset(response.headers);
                ResponseBean resp = parseResponse(response.data, charset);
                resp.onParseComplete();

                code = resp.getCode();
                // A server failure such as 1005 ends here with the server's message; a success
                // code goes on to the bean's own check.
                if(code != Code.Success) {
                    message = resp.getMessage();
                    return Response.error(new VolleyError());
                }

                // A non-zero result skips the success return and falls through to the final error,
                // with this value as the code.
                code = resp.verify();
                if(code == Code.Success) {
                    Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
                    return Response.success(resp, entry);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A 2xx reply that is not the expected bean fails as a parse error.
            code = Code.ParseError;
        }
        return Response.error(new VolleyError());
    }

    @Override
    protected void deliverResponse(ResponseBean resp) {
        onSuccess(resp);
    }

    @Override
    public void deliverError(VolleyError error) {
        // Zero means parseNetworkResponse never set a code, e.g. when no reply arrived; that and
        // negative codes such as Failure (-1) all become Exception (-2).
        if(code <= 0) {
            code = Code.Exception;
        }
        // An invalid token logs the user out before the listener hears of the failure.
        if(code == Code.LoginInvalid) {
            UserManager.instance().logout();
        }
        if(StringUtil.isEmpty(message)) {
            message = "";
        }
        onFailure(code, message);
    }

    /**
     * Decodes with the charset from the headers and deserializes into the request's declared
     * response type; an unknown charset throws here, and a null result fails at onParseComplete,
     * so both end as ParseError in the caller.
     */
    protected ResponseBean parseResponse(byte[] data, String charset) throws Exception {
        String json = new String(data, charset);
        LogUtil.i(String.format("[%s]%s", request.getPath(), json));

        Type type = request.getResponseClass();
        return (ResponseBean) JsonUtil.fromJson(json, type);
    }

    /**
     * Kept apart from the bean's own file map; getFileUploads here returns this one.
     */
    public void setFileUploads(Map<String, File> fileUploads) {
        this.fileUploads = fileUploads;
    }

    @Override
    public Map<String, File> getFileUploads() {
        return fileUploads;
    }
}
