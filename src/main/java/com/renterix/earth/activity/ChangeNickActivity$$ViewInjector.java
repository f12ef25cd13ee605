/*
 * Binds ChangeNickActivity: inject runs the BaseActivity binder for navigationBar, then fetches
 * the required et_remark EditText into etRemark; reset nulls the base fields and then etRemark.
 */
package com.renterix.earth.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.renterix.earth.R;

public class ChangeNickActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangeNickActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = (EditText) view;
  }

  public static void reset(ChangeNickActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.etRemark = null;
  }
}
