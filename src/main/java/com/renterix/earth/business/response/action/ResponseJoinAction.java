/*
 * Join-action reply that adds no fields to ResponseBean.
 */
package com.renterix.earth.business.response.action;

import com.renterix.earth.business.response.ResponseBean;

public class ResponseJoinAction extends ResponseBean {

}
