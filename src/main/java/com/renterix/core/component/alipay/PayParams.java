package com.renterix.core.component.alipay;

/**
 * Where Alipay reports the payment (notifyUrl, called by Alipay's server) and where it returns the
 * user afterwards (returnUrl, may be empty).
 */
public class PayParams {

    private String notifyUrl;
    private String returnUrl;

    public PayParams(String notifyUrl, String returnUrl) {
        this.notifyUrl = notifyUrl;
        this.returnUrl = returnUrl;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
