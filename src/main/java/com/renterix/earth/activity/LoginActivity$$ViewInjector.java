/*
 * Binds LoginActivity's username and password fields and routes the login, forgot-password and
 * close views to their click methods. No parent injector is called. reset clears only the two
 * fields and leaves the listeners on the views.
 */
package com.renterix.earth.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renterix.earth.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renterix.earth.activity.LoginActivity target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted description if the id is missing from the login
    // layout, so the failure happens at inject time rather than on first use.
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUserName'");
    target.etUserName = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClickLogin'");
    // Debouncing keeps a quick double tap on login from posting two login requests.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "method 'onClickForgetPassword'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickForgetPassword();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickClose();
        }
      });
  }

  public static void reset(com.renterix.earth.activity.LoginActivity target) {
    target.etUserName = null;
    target.etPassword = null;
  }
}
