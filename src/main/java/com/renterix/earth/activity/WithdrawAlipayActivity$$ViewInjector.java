/*
 * Binds the account and name inputs and the total label onto a WithdrawAlipayActivity, and routes
 * taps on btn_next to its onClickNext; reset clears the base fields and the three stored fields.
 */
package com.renterix.earth.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renterix.earth.R;

public class WithdrawAlipayActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renterix.earth.activity.WithdrawAlipayActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_alipay, "field 'etAlipay'");
    target.etAlipay = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = (TextView) view;
    // btn_next is looked up only to attach the debounced listener and is not kept as a field, so
    // reset leaves it alone.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickNext();
        }
      });
  }

  public static void reset(com.renterix.earth.activity.WithdrawAlipayActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    target.etAlipay = null;
    target.etName = null;
    target.tvTotal = null;
  }
}
