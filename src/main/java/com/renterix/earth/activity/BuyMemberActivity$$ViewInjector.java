/*
 * Binds BuyMemberActivity's views and its done click. inject first runs the BaseActivity binder
 * for navigationBar, then fetches the total label, counter and button, and wires the button to
 * onClickDone; reset mirrors this, clearing the base fields first.
 */
package com.renterix.earth.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renterix.earth.R;
import com.renterix.earth.componet.CountView;

public class BuyMemberActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BuyMemberActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.cv_count, "field 'cvCount'");
    target.cvCount = (CountView) view;
    view = finder.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onClickDone'");
    target.btnDone = (Button) view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap does not call onClickDone twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickDone();
        }
      });
  }

  public static void reset(BuyMemberActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.tvTotal = null;
    target.cvCount = null;
    target.btnDone = null;
  }
}
