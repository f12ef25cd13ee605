package com.renterix.core.component.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Locale;

/**
 * Pays an order through the Alipay SDK. The SDK call blocks, so it runs on a worker thread; the
 * listener is told on the main thread.
 */
public class AlipayWrapper {

    /**
     * isSuccess is true only when Alipay answers resultStatus 9000 (paid).
     */
    public interface OnPayListener {
        void onPay(boolean isSuccess);
    }

    private static final String StatusPaid = "9000";

    public void pay(final Activity activity, PayParams params, PayOrder order, final OnPayListener listener) {
        final String orderInfo = getOrderInfo(params, order);
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(orderInfo);
                final boolean isSuccess = StatusPaid.equals(getResultStatus(result));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPay(isSuccess);
                    }
                });
            }
        }.start();
    }

    /**
     * Alipay's order string: key="value" pairs joined by '&'. The price is in yuan with two
     * decimals, e.g. 14.5 gives total_fee="14.50".
     */
    private String getOrderInfo(PayParams params, PayOrder order) {
        return "out_trade_no=\"" + order.getTradeNo() + "\""
                + "&subject=\"" + order.getSubject() + "\""
                + "&body=\"" + order.getBody() + "\""
                + "&total_fee=\"" + String.format(Locale.US, "%.2f", order.getPrice()) + "\""
                + "&notify_url=\"" + params.getNotifyUrl() + "\""
                + "&return_url=\"" + params.getReturnUrl() + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\"";
    }

    /**
     * Reads the status from an answer like "resultStatus={9000};memo={...};result={...}", or null
     * when there is none.
     */
    private static String getResultStatus(String result) {
        String prefix = "resultStatus={";
        int start = result == null ? -1 : result.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        return result.substring(start, result.indexOf('}', start));
    }
}
