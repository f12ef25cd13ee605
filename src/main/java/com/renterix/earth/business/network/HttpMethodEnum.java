/*
 * Maps the app's request kinds onto Volley's integer method constants; RequestWrapper passes
 * method to its Volley superclass.
 */
package com.renterix.earth.business.network;

import com.android.volley.Request.Method;

public enum  HttpMethodEnum {

    Get(Method.GET),
    Post(Method.POST),
    DeprecatedGetOrPost(Method.DEPRECATED_GET_OR_POST);

    final int method;

    private HttpMethodEnum(int method) {
        this.method = method;
    }


}
