/*
 * Shows the user's ring, heart and flower holdings, plus in, out and withdraw figures for each,
 * fetched from the server once when the screen is created. onCreate sets the title and back item,
 * then requestWealth hides the content behind a progress bar and posts the request through
 * BusinessManager. On either reply it swaps the progress bar back out. Purchase and withdraw taps
 * both open GoodsRecordActivity, and present in and out taps both open PresentRecordActivity;
 * within each pair only the boolean "Flag" extra differs.
 */
package com.renterix.earth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renterix.earth.R;
import com.renterix.earth.business.BusinessManager;
import com.renterix.earth.business.network.IResponseListener;
import com.renterix.earth.business.request.RequestBean;
import com.renterix.earth.business.request.user.RequestWealth;
import com.renterix.earth.business.response.ResponseBean;
import com.renterix.earth.business.response.user.ResponseWealth;

public class WealthActivity extends BaseActivity {

    /**
     * Twelve count labels follow: three totals, then in, out and withdraw figures for ring, heart
     * and flower, all written only in the request's success callback.
     */
    @InjectView(R.id.tv_ring_count) protected TextView tvRingCount;

    @InjectView(R.id.tv_heart_count) protected TextView tvHeartCount;

    @InjectView(R.id.tv_flower_count) protected TextView tvFlowerCount;

    @InjectView(R.id.tv_in_ring_count) protected TextView tvInRingCount;

    @InjectView(R.id.tv_in_heart_count) protected TextView tvInHeartCount;

    @InjectView(R.id.tv_in_flower_count) protected TextView tvInFlowerCount;

    @InjectView(R.id.tv_out_ring_count) protected TextView tvOutRingCount;

    @InjectView(R.id.tv_out_heart_count) protected TextView tvOutHeartCount;

    @InjectView(R.id.tv_out_flower_count) protected TextView tvOutFlowerCount;

    @InjectView(R.id.tv_withdraw_ring_count) protected TextView tvWithdrawRingCount;

    @InjectView(R.id.tv_withdraw_heart_count) protected TextView tvWithdrawHeartCount;

    @InjectView(R.id.tv_withdraw_flower_count) protected TextView tvWithdrawFlowerCount;

    /**
     * llContent and pbLoading are toggled as a pair by showLoading and dismissLoading, so one is
     * visible while the other is gone.
     */
    @InjectView(R.id.ll_content) protected LinearLayout llContent;

    @InjectView(R.id.pb_loading) protected ProgressBar pbLoading;

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that WealthActivity$$ViewInjector binds.
        return R.layout.activity_wealth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("财富");
        addLeftNavigationBarItem(getNavigationBarItemBack());
        // Called last, after the title and navigation set-up; it touches pbLoading and llContent
        // at once, so those views must already be bound.
        requestWealth();
    }

    @OnClick(R.id.ll_purchase)
    protected void onClickPurchase() {
        Intent intent = new Intent(this, GoodsRecordActivity.class);
        // Same target as onClickWithdraw; true here versus false there is the only difference
        // between the two launches.
        intent.putExtra("Flag", true);
        startActivity(intent);
    }

    @OnClick(R.id.ll_withdraw)
    protected void onClickWithdraw() {
        Intent intent = new Intent(this, GoodsRecordActivity.class);
        intent.putExtra("Flag", false);
        startActivity(intent);
    }

    @OnClick(R.id.ll_present_in)
    protected void onClickPresentIn() {
        Intent intent = new Intent(this, PresentRecordActivity.class);
        // Same target as onClickPresentOut; the extra is true here and false there.
        intent.putExtra("Flag", true);
        startActivity(intent);
    }

    @OnClick(R.id.ll_present_out)
    protected void onClickPresentOut() {
        Intent intent = new Intent(this, PresentRecordActivity.class);
        intent.putExtra("Flag", false);
        startActivity(intent);
    }

    private void requestWealth() {

        // Hiding the content first means the layout's placeholder text is not shown while the
        // request is pending.
        showLoading();

        RequestWealth request = new RequestWealth();
        BusinessManager.instance().post(request, new IResponseListener() {
            @Override
            public void onSuccess(RequestBean request, ResponseBean response) {
                // Dismissing and filling happen in one callback, so the content becomes visible
                // with the new values already set.
                dismissLoading();
                // The cast assumes the manager answers a RequestWealth with a ResponseWealth; any
                // other response type throws ClassCastException here.
                ResponseWealth responseWealth = (ResponseWealth) response;
                // String.valueOf writes each count as bare text, e.g. a count of 12 shows as "12"
                // with no unit suffix.
                tvFlowerCount.setText(String.valueOf(responseWealth.getWealth_flower_count()));
                tvRingCount.setText(String.valueOf(responseWealth.getWealth_ring_count()));
                tvHeartCount.setText(String.valueOf(responseWealth.getWealth_heart_count()));
                tvInFlowerCount.setText(String.valueOf(responseWealth.getIn_flower_count()));
                tvInRingCount.setText(String.valueOf(responseWealth.getIn_ring_count()));
                tvInHeartCount.setText(String.valueOf(responseWealth.getIn_heart_count()));
                tvOutFlowerCount.setText(String.valueOf(responseWealth.getOut_flower_count()));
                tvOutRingCount.setText(String.valueOf(responseWealth.getOut_ring_count()));
                tvOutHeartCount.setText(String.valueOf(responseWealth.getOut_heart_count()));
                tvWithdrawFlowerCount.setText(String.valueOf(responseWealth.getWithdraw_flower_count()));
                tvWithdrawRingCount.setText(String.valueOf(responseWealth.getWithdraw_ring_count()));
                tvWithdrawHeartCount.setText(String.valueOf(responseWealth.getWithdraw_heart_count()));
            }

            @Override
            public void onFailure(RequestBean request, int errorCode, String message) {
                // On failure only the loading state is undone; the labels keep the text they had
                // from the layout.
                dismissLoading();
            }
        });
    }

    private void showLoading() {
        // Progress bar shown and content removed from layout, the reverse of dismissLoading.
        pbLoading.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.GONE);
    }

    private void dismissLoading() {
        pbLoading.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
    }
}
