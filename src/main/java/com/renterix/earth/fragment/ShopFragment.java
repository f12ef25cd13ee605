/*
 * Lets the user pick counts of three gift items, shows their total, and buys them. onClickDone
 * posts the counts, and on success pay starts an Alipay payment for the purchase the server
 * created. Every counter reports to onCountChange, which rereads all three counters and does not
 * rely on the passed value. Prices from UserManager feed both the labels and the local total,
 * while the amount actually paid comes from the server's reply.
 */
package com.renterix.earth.fragment;

import android.os.Bundle;
import android.view.View;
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
import com.renterix.earth.business.request.goods.RequestBuyGoods;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.business.response.goods.ResponseBuyGoods;
import com.renterix.earth.componet.CountView;
import com.renterix.earth.manager.UserManager;

/**
 * 商店
 */
public class ShopFragment extends BaseFragment implements CountView.OnCountChangeListener {

    @InjectView(R.id.btn_done)
    protected Button btnDone;
    @InjectView(R.id.cv_ring)
    protected CountView cvRing;
    @InjectView(R.id.cv_heart)
    protected CountView cvHeart;
    @InjectView(R.id.cv_flower)
    protected CountView cvFlower;
    @InjectView(R.id.tv_ring_price)
    protected TextView tvRingPrice;
    @InjectView(R.id.tv_heart_price)
    protected TextView tvHeartPrice;
    @InjectView(R.id.tv_flower_price)
    protected TextView tvFlowerPrice;
    @InjectView(R.id.tv_total)
    protected TextView tvTotal;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        UserManager userManager = UserManager.instance();
        tvRingPrice.setText(String.format("%.2f", userManager.getRingPrice()));
        tvHeartPrice.setText(String.format("%.2f", userManager.getHeartPrice()));
        tvFlowerPrice.setText(String.format("%.2f", userManager.getFlowerPrice()));

        cvRing.setOnCountChangeListener(this);
        cvHeart.setOnCountChangeListener(this);
        cvFlower.setOnCountChangeListener(this);

        // Runs the count check once with the counters' starting values, so the button and the
        // total label start in a matching state; the argument is ignored.
        onCountChange(0);
    }

    @OnClick(R.id.btn_done)
    protected void onClickDone() {
        showLoadingDialog();

        RequestBuyGoods request = new RequestBuyGoods();
        // Counts are read from the counters at the moment the button is pressed.
        request.setFlower_count(cvFlower.getValue());
        request.setHeart_count(cvHeart.getValue());
        request.setRing_count(cvRing.getValue());

        BusinessManager.instance().post(request, new IResponseListener() {
            @Override
            public void onSuccess(RequestBean request, ResponseBean response) {
                dismissLoadingDialog();
                pay((ResponseBuyGoods) response);
            }

            @Override
            public void onFailure(RequestBean request, int errorCode, String message) {
                ToastUtil.toast(getActivity(), "购买失败！" + message);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onCountChange(int value) {
        int ringCount = cvRing.getValue();
        int heartCount = cvHeart.getValue();
        int flowerCount = cvFlower.getValue();

        // With nothing chosen the buy button is disabled, which also keeps an all-zero purchase
        // request from being sent.
        if (ringCount == 0 && heartCount == 0 && flowerCount == 0) {
            btnDone.setEnabled(false);
            tvTotal.setVisibility(View.INVISIBLE);
        } else {
            btnDone.setEnabled(true);
            tvTotal.setVisibility(View.VISIBLE);

            // Example: 2 rings at 5.00 and 1 flower at 1.50 give 2*5.00 + 1*1.50 = 11.50, shown
            // with two decimals.
            float total =
                    ringCount * UserManager.instance().getRingPrice() +
                            heartCount * UserManager.instance().getHeartPrice() +
                            flowerCount * UserManager.instance().getFlowerPrice();
            tvTotal.setText(String.format("共计%.02f元", total));
        }
    }

    private void pay(ResponseBuyGoods response) {
        // The description lists only items whose counter is above zero, reading the counters again
        // when the reply arrives.
        String content = "购买";
        if (cvRing.getValue() > 0) {
            content += "戒指" + cvRing.getValue() + "枚";
        }

        if (cvHeart.getValue() > 0) {
            content += "爱心" + cvHeart.getValue() + "颗";
        }

        if (cvFlower.getValue() > 0) {
            content += "玫瑰" + cvFlower.getValue() + "朵";
        }

        // The order id is the server's purchase_id, and the amount is the server's total_price,
        // not the locally shown total.
        PayOrder order = new PayOrder(
                String.valueOf(response.getPurchase_id()),
                "购买礼品",
                content,
                response.getTotal_price());

        // The first value is the purchase-complete endpoint under Path.Host; the second is passed
        // empty.
        PayParams payParams = new PayParams(Path.Host + "/good/present_buy_complete/", "");

        BusinessManager.instance().pay(getActivity(), payParams, order, new AlipayWrapper.OnPayListener() {
            @Override
            public void onPay(boolean isSuccess) {
                // The outcome is reported only by a toast; the counters are left as they are.
                ToastUtil.toast(getActivity(), isSuccess ? "购买礼品成功！" : "支付失败！");
            }
        });
    }

}
