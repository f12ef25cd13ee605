/*
 * Binds ForgetPasswordActivity's views and clicks. inject runs the BaseActivity bindings first,
 * then looks up each id in source, stores the mobile field, code field and get-code button, and
 * routes both buttons to the activity's handlers. reset clears the same fields in the same
 * parent-first order.
 */
package com.renterix.earth.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renterix.earth.R;

public class ForgetPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renterix.earth.activity.ForgetPasswordActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so a
    // renamed id shows up at inject time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClickGetCode'");
    target.btnGetCode = (android.widget.Button) view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps makes one
    // onClickGetCode call.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickGetCode();
        }
      });
    // The next button gets only a click handler and no field holds it, which is why reset does not
    // touch it.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickNext();
        }
      });
  }

  public static void reset(com.renterix.earth.activity.ForgetPasswordActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    target.etMobile = null;
    target.etVerifyCode = null;
    target.btnGetCode = null;
  }
}
