/*
 * Binds RegisterActivity's views with Butter Knife. It first lets the BaseActivity injector bind
 * the inherited views, then looks up each required view by ID in source. It casts each one into
 * the matching target field and attaches debounced click listeners that forward to the activity's
 * handlers. reset clears the same fields in the same base-first order.
 */
package com.renterix.earth.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renterix.earth.R;

public class RegisterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegisterActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView throws when the ID is missing from source, and the description string names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'etConfirmPassword'");
    target.etConfirmPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClickGetCode'");
    target.btnGetCode = (Button) view;
    // DebouncingOnClickListener filters rapid repeat taps before they reach onClickGetCode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickGetCode();
      }
    });
    target.etVerifyCode = (EditText) finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.et_recommend, "field 'etRecommend'");
    target.etRecommend = (EditText) view;
    // tv_agreement and btn_next are bound only for clicks, and no field holds them, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_agreement, "method 'onClickAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAgreement();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  public static void reset(RegisterActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.etMobile = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.btnGetCode = null;
    target.etVerifyCode = null;
    target.etRecommend = null;
  }
}
