/*
 * Prompts the user to buy a membership, and its buy button opens BuyMemberActivity.
 */
package com.renterix.earth.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.renterix.earth.R;

public class NoMemberActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("购买会员");
        addLeftNavigationBarItem(getNavigationBarItemBack());
    }

    @OnClick(R.id.btn_buy)
    protected void onClickBuy(){
        // Started without a result, so this screen stays underneath and reappears on back.
        startActivity(new Intent(this, BuyMemberActivity.class));
    }
}
