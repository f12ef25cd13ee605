/*
 * Callback pair for one request: success receives the parsed bean, failure receives a code from
 * Code or an HTTP status plus a message, and both receive the original request.
 */
package com.renterix.earth.business.network;

import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.response.ResponseBean;

public interface IResponseListener {
    public void onSuccess(RequestBean req, ResponseBean resp);
    public void onFailure(RequestBean req, int error, String message);
}
