/*
 * Lets the user pick how many rings, hearts and flowers to cash out, shows the resulting amount,
 * and forwards the choice to WithdrawAlipayActivity. onCreate reads holdings and unit withdraw
 * prices from UserManager, shows them, caps each CountView at the held count and disables any
 * picker with nothing held. Every picker change calls onCountChange, which recomputes the total
 * from all three pickers and enables the next button only when the total reaches 100. onClickNext
 * passes the three counts and the formatted total text as intent extras.
 */
package com.renterix.earth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renterix.earth.R;
import com.renterix.earth.componet.CountView;
import com.renterix.earth.manager.UserManager;

public class WithdrawActivity extends BaseActivity implements CountView.OnCountChangeListener {

    @InjectView(R.id.btn_next) protected Button btnNext;

    @InjectView(R.id.tv_ring_count) protected TextView tvRingCount;

    @InjectView(R.id.tv_heart_count) protected TextView tvHeartCount;

    @InjectView(R.id.tv_flower_count) protected TextView tvFlowerCount;

    @InjectView(R.id.tv_ring_withdraw_price) protected TextView tvRingWithdrawPrice;

    @InjectView(R.id.tv_heart_withdraw_price) protected TextView tvHeartWithdrawPrice;

    @InjectView(R.id.tv_flower_withdraw_price) protected TextView tvFlowerWithdrawPrice;

    @InjectView(R.id.tv_total) protected TextView tvTotal;

    @InjectView(R.id.cv_ring) protected CountView cvRing;

    @InjectView(R.id.cv_heart) protected CountView cvHeart;

    @InjectView(R.id.cv_flower) protected CountView cvFlower;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提现申请");
        addLeftNavigationBarItem(getNavigationBarItemBack());

        UserManager userManager = UserManager.instance();

        int ringCount = userManager.getRingCount();
        int heartCount = userManager.getHeartCount();
        int flowerCount = userManager.getFlowerCount();

        // String.format without a locale uses the device's default, so the decimal separator can
        // vary; a price of 2.5 shows as "2.50".
        tvRingWithdrawPrice.setText(String.format("%.2f", userManager.getRingWithdrawPrice()));
        tvHeartWithdrawPrice.setText(String.format("%.2f", userManager.getHeartWithdrawPrice()));
        tvFlowerWithdrawPrice.setText(String.format("%.2f", userManager.getFlowerWithdrawPrice()));

        tvRingCount.setText(ringCount + "枚");
        tvHeartCount.setText(heartCount + "个");
        tvFlowerCount.setText(flowerCount + "朵");

        // A zero holding disables its picker, and setMaxValue below caps each picker at the held
        // count.
        cvRing.setEnabled(ringCount > 0);
        cvHeart.setEnabled(heartCount > 0);
        cvFlower.setEnabled(flowerCount > 0);

        cvRing.setMaxValue(ringCount);
        cvHeart.setMaxValue(heartCount);
        cvFlower.setMaxValue(flowerCount);

        // One listener serves all three pickers; onCountChange does not look at which one changed
        // and rereads all three.
        cvRing.setOnCountChangeListener(this);
        cvHeart.setOnCountChangeListener(this);
        cvFlower.setOnCountChangeListener(this);

        // Called once by hand so the button and total label start in the right state before any
        // picker is touched; the argument is not used.
        onCountChange(0);
    }

    @OnClick(R.id.btn_next)
    protected void onClickNext() {
        Intent intent = new Intent(this, WithdrawAlipayActivity.class);
        intent.putExtra("RingCount", cvRing.getValue());
        intent.putExtra("HeartCount", cvHeart.getValue());
        intent.putExtra("FlowerCount", cvFlower.getValue());
        // The total is passed as the label's text, prefix and unit included, not as a number; the
        // next screen displays it as is.
        intent.putExtra("Total", tvTotal.getText().toString());
        startActivity(intent);
    }

    @Override
    public void onCountChange(int value) {

        int ringCount = cvRing.getValue();
        int heartCount = cvHeart.getValue();
        int flowerCount = cvFlower.getValue();

        // With nothing selected the total label is INVISIBLE rather than GONE, so it keeps its
        // space in the layout.
        if (ringCount == 0 && heartCount == 0 && flowerCount == 0) {
            btnNext.setEnabled(false);
            tvTotal.setVisibility(View.INVISIBLE);
        } else {
            tvTotal.setVisibility(View.VISIBLE);

            // Example: 3 rings at 20.00, 1 heart at 30.00 and 5 flowers at 2.00 give 60 + 30 + 10
            // = 100.00, which enables the button below; with one flower fewer the total is 98.00
            // and the button stays disabled.
            float total = ringCount * UserManager.instance().getRingWithdrawPrice()
                    + heartCount * UserManager.instance().getHeartWithdrawPrice()
                    + flowerCount * UserManager.instance().getFlowerWithdrawPrice();
            btnNext.setEnabled(total >= 100);
            // "%.02f" also prints two decimals, so 100 appears as 100.00 between the prefix and
            // unit.
            tvTotal.setText(String.format("共计%.02f元", total));
        }
    }
}
