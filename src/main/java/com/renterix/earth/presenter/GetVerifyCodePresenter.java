/*
 * Checks a mobile number's format, then starts a one-second countdown on the send button and sends
 * a request for a message code. The countdown runnable and getVerifyCode share the second counter.
 * The no-argument Handler posts to the thread that built the presenter, and the runnable touches
 * the button, so build the presenter on the UI thread.
 */
package com.renterix.earth.presenter;

import android.content.Context;
import android.os.Handler;
import android.widget.Button;

import com.renterix.core.util.ToastUtil;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.request.access.RequestGetMessageCode;
import com.renterix.earth.constant.VerifyHelper;

public class GetVerifyCodePresenter implements IPresenter {
    private int second;
    private Handler handler = new Handler();
    private Button button;
    private Context context;
    private Runnable runnableMinus = new Runnable() {
        @Override
        public void run() {
            // The decrement happens after the test, so the test sees the old value. Starting from
            // 60, the button shows 59, 58 … 0 a second apart; the next run finds zero, re-enables
            // the button and stops reposting.
            if (second-- == 0) {
                button.setEnabled(true);
                button.setText("获取验证码");
            } else {
                button.setEnabled(false);
                button.setText(String.valueOf(second));
                handler.postDelayed(this, 1000);
            }
        }
    };

    public GetVerifyCodePresenter(Context c, Button btn) {
        context = c;
        button = btn;
    }

    public void getVerifyCode(String mobile) {
        if (!VerifyHelper.verifyMobile(mobile)) {
            ToastUtil.toast(context, "手机号码格式不正确");
        } else {
            // The countdown starts before the request is sent and runs however the request ends.
            second = 60;
            handler.post(runnableMinus);

            RequestGetMessageCode requestGetMessageCode = new RequestGetMessageCode();
            requestGetMessageCode.setMobile(mobile);
            BusinessManager.instance().post(requestGetMessageCode, null);
        }
    }
}
