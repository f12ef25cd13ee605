package com.renterix.earth.business.response.user;

import com.renterix.earth.business.response.ResponseBean;

/**
 * 赠送礼物
 */
public class ResponseSendPresent extends ResponseBean {
}
