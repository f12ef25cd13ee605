/*
 * Binds RemarkActivity's remark field after the BaseActivity injector runs, throwing if et_remark
 * is absent. reset clears it after the base reset.
 */
package com.renterix.earth.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.renterix.earth.R;

public class RemarkActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RemarkActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = (EditText) view;
  }

  public static void reset(RemarkActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.etRemark = null;
  }
}
