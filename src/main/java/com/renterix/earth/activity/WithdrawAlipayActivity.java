/*
 * Final form of the withdraw flow. It shows the total text handed over by WithdrawActivity,
 * collects an Alipay account and name, and posts a withdraw request carrying the three counts from
 * the launching intent. Success opens WithdrawCompleteActivity; failure shows a toast that
 * includes the server message.
 */
package com.renterix.earth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renterix.core.util.StringUtil;
import com.renterix.core.util.ToastUtil;
import com.renterix.earth.R;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.goods.RequestWithdraw;
import com.renterix.earth.business.response.ResponseBean;

public class WithdrawAlipayActivity extends BaseActivity {

    @InjectView(R.id.et_alipay) protected EditText etAlipay;

    @InjectView(R.id.et_name) protected EditText etName;

    @InjectView(R.id.tv_total) protected TextView tvTotal;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_alipay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提现申请");
        addLeftNavigationBarItem(getNavigationBarItemBack());

        // Shows the "Total" extra unchanged; if it is absent getStringExtra returns null and the
        // label ends up empty.
        tvTotal.setText(getIntent().getStringExtra("Total"));
    }

    @OnClick(R.id.btn_next)
    protected void onClickNext() {

        String alipay = etAlipay.getText().toString();
        String name = etName.getText().toString();

        // If either field is empty, a toast is shown and no request is built or sent.
        if (StringUtil.isEmpty(alipay) || StringUtil.isEmpty(name)) {
            ToastUtil.toast(this, "支付宝账号和名称不能为空");
        } else {

            RequestWithdraw requestWithdraw = new RequestWithdraw();
            requestWithdraw.setAlipayAccount(alipay);
            requestWithdraw.setAlipayName(name);
            // Counts come from the extras WithdrawActivity put on the intent; a missing extra
            // becomes 0.
            requestWithdraw.setFlowerCount(getIntent().getIntExtra("FlowerCount", 0));
            requestWithdraw.setHeartCount(getIntent().getIntExtra("HeartCount", 0));
            requestWithdraw.setRingCount(getIntent().getIntExtra("RingCount", 0));

            BusinessManager.instance().post(requestWithdraw, new IResponseListener() {
                @Override
                public void onSuccess(RequestBean request, ResponseBean response) {
                    // The completion screen is started without finishing this one, so this form
                    // stays in the back stack.
                    startActivity(new Intent(WithdrawAlipayActivity.this, WithdrawCompleteActivity.class));
                }

                @Override
                public void onFailure(RequestBean request, int errorCode, String message) {
                    // The server's message is appended after the fixed failure text, and the form
                    // stays filled so the user can retry.
                    ToastUtil.toast(WithdrawAlipayActivity.this, "申请取现失败！" + message);
                }
            });
        }
    }
}
