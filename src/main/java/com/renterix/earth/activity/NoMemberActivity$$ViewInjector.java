/*
 * Forwards debounced taps on NoMemberActivity's buy button to onClickBuy after the base bindings;
 * reset only resets the base, since no field is bound here.
 */
package com.renterix.earth.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renterix.earth.R;

public class NoMemberActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renterix.earth.activity.NoMemberActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.btn_buy, "method 'onClickBuy'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickBuy();
        }
      });
  }

  public static void reset(com.renterix.earth.activity.NoMemberActivity target) {
    BaseActivity$$ViewInjector.reset(target);
  }
}
