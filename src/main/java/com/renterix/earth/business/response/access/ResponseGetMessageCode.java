/*
 * Reply to a text-code request, holding record_id, iden_code and mobile; this class declares no
 * accessors for them.
 */
package com.renterix.earth.business.response.access;

import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

public class ResponseGetMessageCode extends ResponseBean {

    @Expose
    private String record_id;
    @Expose
    private String iden_code;
    @Expose
    private String mobile;
}
