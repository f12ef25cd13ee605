/*
 * Process-wide entry point that sends requests through a NetworkClient with the chosen HTTP method
 * and forwards payments to a payment wrapper. The client is only created in init, so init(Context)
 * must run before any get or post call.
 */
package com.renterix.earth.business;

import android.app.Activity;
import android.content.Context;

import com.renterix.core.component.alipay.AlipayWrapper;
import com.renterix.core.component.alipay.PayOrder;
import com.renterix.core.component.alipay.PayParams;
import com.renterix.earth.business.network.HttpMethodEnum;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.network.NetworkClient;
import com.renterix.earth.business.request.RequestBean;

public class BusinessManager {
    /**
     * volatile makes a thread that sees a non-null instance also see it fully built; the second
     * null check inside the lock stops two threads from each creating one.
     */
    private static volatile BusinessManager instance;

    public static BusinessManager instance() {
        if(instance == null) {
            synchronized(BusinessManager.class) {
                if(instance == null) {
                    instance = new BusinessManager();
                }
            }
        }
        return instance;
    }

    private NetworkClient networkClient;
    private AlipayWrapper alipayWrapper = new AlipayWrapper();

    public void init(Context context) {
        // Calling init again replaces the client for all later requests.
        networkClient = new NetworkClient(context);
    }

    public void get(RequestBean req, IResponseListener listener) {
        networkClient.request(HttpMethodEnum.Get, req, listener);
    }

    public void post(RequestBean req, IResponseListener listener) {
        networkClient.request(HttpMethodEnum.Post, req, listener);
    }

    public void pay(Activity activity, PayParams params, PayOrder order, AlipayWrapper.OnPayListener listener) {
        alipayWrapper.pay(activity, params, order, listener);
    }
}
