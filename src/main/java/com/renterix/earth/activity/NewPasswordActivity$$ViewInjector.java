/*
 * Binds NewPasswordActivity's two password fields and its done button after the base bindings;
 * reset undoes the base bindings and nulls the two fields.
 */
package com.renterix.earth.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renterix.earth.R;

public class NewPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renterix.earth.activity.NewPasswordActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'etConfirmPassword'");
    target.etConfirmPassword = (android.widget.EditText) view;
    // The button gets no field; only its debounced click is forwarded to onClickDone.
    view = finder.findRequiredView(source, R.id.btn_done, "method 'onClickDone'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickDone();
        }
      });
  }

  public static void reset(com.renterix.earth.activity.NewPasswordActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.etPassword = null;
    target.etConfirmPassword = null;
  }
}
