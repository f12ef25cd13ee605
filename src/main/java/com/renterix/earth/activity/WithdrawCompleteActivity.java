/*
 * Shows the withdraw flow's completion screen with its layout and title; unlike the earlier
 * withdraw screens it adds no back navigation item.
 */
package com.renterix.earth.activity;

import android.os.Bundle;

import com.renterix.earth.R;

public class WithdrawCompleteActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_complete;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提现申请");
    }
}
