package com.renterix.earth.business.response.user;

import com.renterix.earth.business.response.ResponseBean;

/**
 * 修改备注
 */
public class ResponseRemark extends ResponseBean {
}
