/*
 * Shows a static disclaimer screen: getLayoutId supplies its layout, and onCreate sets the title
 * and adds a back item to the navigation bar.
 */
package com.renterix.earth.activity;

import android.os.Bundle;

import com.renterix.earth.R;

public class DeclarationActivity extends BaseActivity {

  @Override protected int getLayoutId() {
    return R.layout.activity_declaration;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTitle("免责声明");
    addLeftNavigationBarItem(getNavigationBarItemBack());
  }
}
