/*
 * Password-change reply that adds no fields to ResponseBean.
 */
package com.renterix.earth.business.response.access;

import com.renterix.earth.business.response.ResponseBean;

public class ResponseNewPassword extends ResponseBean {


}
