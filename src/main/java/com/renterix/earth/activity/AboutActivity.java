package com.renterix.earth.activity;

import android.os.Bundle;

import com.renterix.earth.R;

/**
 * Shows the activity_about layout with a title and a back button.
 */
public class AboutActivity extends BaseActivity {

  @Override protected int getLayoutId() {
    return R.layout.activity_about;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTitle("关于我们");
    addLeftNavigationBarItem(getNavigationBarItemBack());
  }
}
