/*
 * Screen for buying a membership by the month. The counter drives the displayed total and enables
 * the done button; pressing done posts a purchase request for the chosen month count, and a
 * successful response is turned into an Alipay order and paid through BusinessManager. The amount
 * paid is the total price the server returns, not the figure shown on screen.
 */
package com.renterix.earth.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renterix.core.component.alipay.AlipayWrapper;
import com.renterix.core.component.alipay.PayOrder;
import com.renterix.core.component.alipay.PayParams;
import com.renterix.core.util.ToastUtil;
import com.renterix.earth.R;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.constant.Path;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.goods.RequestBuyMember;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.business.response.goods.ResponseBuyMember;
import com.renterix.earth.componet.CountView;
import com.renterix.earth.manager.UserManager;

public class BuyMemberActivity extends BaseActivity {

    @InjectView(R.id.tv_total)
    protected TextView tvTotal;
    @InjectView(R.id.cv_count)
    protected CountView cvCount;
    @InjectView(R.id.btn_done)
    protected Button btnDone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("购买会员");
        addLeftNavigationBarItem(getNavigationBarItemBack());

        // Called with each new count: a count of 0 disables done; otherwise the total is the month
        // price times the count, so 3 shows three times the month price, while 12 is replaced by
        // the year price.
        cvCount.setOnCountChangeListener(new CountView.OnCountChangeListener() {
            @Override
            public void onCountChange(int value) {
                btnDone.setEnabled(value > 0);
                tvTotal.setText(String.valueOf(UserManager.instance().getMemberMonthPrice() * value));
                // 12个月按年价计算
                if(value == 12) {
                    tvTotal.setText(String.valueOf(UserManager.instance().getMemberYearPrice()));
                }
            }
        });
        // Starts at 1 month and is capped at 12.
        // Set after the listener, so the opening count shows its total.
        cvCount.setValue(1);
        cvCount.setMaxValue(12);
    }

    @OnClick(R.id.btn_done)
    protected void onClickDone() {
        // The dialog is dismissed in both callbacks, so it stays up until the server answers.
        showLoadingDialog();

        RequestBuyMember request = new RequestBuyMember();
        // Sends the counter's value at click time as the month count.
        request.setMonth(cvCount.getValue());
        BusinessManager.instance().post(request, new IResponseListener() {
            @Override
            public void onSuccess(RequestBean request, ResponseBean responseBean) {
                dismissLoadingDialog();
                // The response is cast to ResponseBuyMember; any other ResponseBean type would
                // throw ClassCastException here.
                pay((ResponseBuyMember) responseBean);
            }

            @Override
            public void onFailure(RequestBean request, int errCode, String errMsg) {
                ToastUtil.toast(BuyMemberActivity.this, "购买会员失败！" + errMsg);
                dismissLoadingDialog();
            }
        });
    }

    private void pay(ResponseBuyMember response) {
        // The order id is the server's purchase id as a string; the description reads the counter
        // again now, when the response has arrived.
        PayOrder order = new PayOrder(
                String.valueOf(response.getPurchase_id()),
                "购买会员",
                String.format("购买会员%d个月", cvCount.getValue()),
                response.getTotalPrice()
        );

        PayParams payParams = new PayParams(Path.Host + "/good/member_buy_complete/", "");

        BusinessManager.instance().pay(this, payParams, order, new AlipayWrapper.OnPayListener() {
            @Override
            public void onPay(boolean isSuccess) {
                // Only a toast results; the screen stays open either way.
                ToastUtil.toast(BuyMemberActivity.this, isSuccess ? "购买会员成功！" : "支付失败！");
            }
        });
    }

}
