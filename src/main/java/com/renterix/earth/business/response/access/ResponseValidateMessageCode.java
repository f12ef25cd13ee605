/*
 * Code-validation reply that adds no fields, so any data comes from ResponseBean.
 */
package com.renterix.earth.business.response.access;

import com.renterix.earth.business.response.ResponseBean;

public class ResponseValidateMessageCode extends ResponseBean {


}
