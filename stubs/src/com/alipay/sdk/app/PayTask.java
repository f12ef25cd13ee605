/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask: there is no payment service here, so
 * pay answers resultStatus 4000 (order payment failed) for every order. It never answers 9000
 * (paid), and nothing is sent anywhere.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** The last order string handed to pay (test-only use: what the app sent). */
    public static volatile String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /**
     * The real call blocks, so callers run it off the main thread.
     */
    public String pay(String orderInfo) {
        lastOrderInfo = orderInfo;
        return "resultStatus={4000};memo={订单支付失败};result={}";
    }
}
