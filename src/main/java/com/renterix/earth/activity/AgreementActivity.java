package com.renterix.earth.activity;

import android.os.Bundle;

import com.renterix.earth.R;

/**
 * Shows the activity_agreement layout with a title and a back button.
 */
public class AgreementActivity extends BaseActivity {

  @Override protected int getLayoutId() {
    return R.layout.activity_agreement;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTitle("用户协议");
    addLeftNavigationBarItem(getNavigationBarItemBack());
  }
}
