/*
 * Binds ComplaintActivity's reason field and photo grid to its layout and sends taps on the done
 * button to onClickDone, after BaseActivity's own binding. reset nulls the two fields after
 * BaseActivity's reset.
 */
package com.renterix.earth.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renterix.earth.R;
import com.renterix.earth.componet.ExGridView;

public class ComplaintActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final ComplaintActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_reason, "field 'etReason'");
    target.etReason = (EditText) view;
    view = finder.findRequiredView(source, R.id.egv_photo, "field 'egvPhoto'");
    target.egvPhoto = (ExGridView) view;
    // The done button gets no field, only a debouncing click listener that drops rapid repeat
    // taps.
    view = finder.findRequiredView(source, R.id.btn_done, "method 'onClickDone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickDone();
        }
      });
  }

  public static void reset(ComplaintActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    target.etReason = null;
    target.egvPhoto = null;
  }
}
