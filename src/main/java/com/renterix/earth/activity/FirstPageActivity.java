/*
 * Routes app start to MainActivity when UserManager reports a logged-in user, and to
 * LaunchActivity otherwise. It then finishes itself in both cases, so it never stays on the back
 * stack.
 */
package com.renterix.earth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renterix.earth.manager.UserManager;

public class FirstPageActivity extends Activity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (UserManager.instance().isLogin()) {
      boolean isFromPush = getIntent().getBooleanExtra("FromPush", false);
      Intent intent = new Intent(this, MainActivity.class);
      // Only a launch flagged FromPush forwards all of its original extras to MainActivity; any
      // other launch starts MainActivity with no extras.
      if (isFromPush) {
        intent.putExtras(getIntent().getExtras());
      }
      startActivity(intent);
    } else {
      startActivity(new Intent(this, LaunchActivity.class));
    }
    finish();
  }
}
