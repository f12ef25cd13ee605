/*
 * Wires the five LaunchActivity views (login, register and three social icons) to the activity's
 * click methods. No fields are bound and no parent injector is called.
 */
package com.renterix.earth.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renterix.earth.R;

public class LaunchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renterix.earth.activity.LaunchActivity target, Object source) {
    View view;
    // Each lookup fails with the quoted method description when the layout lacks the id, so every
    // one of these ids must exist in the launch layout.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClickLogin'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap calls onClickLogin
    // once rather than twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onClickRegister'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickRegister();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_weibo, "method 'onClickWeibo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickWeibo();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_weixin, "method 'onClickWeixin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickWeixin();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_qq, "method 'onClickQQ'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickQQ();
        }
      });
  }

  /**
   * There is nothing to clear, because only listeners were set; they stay on the views.
   */
  public static void reset(com.renterix.earth.activity.LaunchActivity target) {
  }
}
