/*
 * Binds the DatePicker field and attaches debouncing click listeners to tv_done and tv_cancel,
 * which call onClickDone and onClickCancel. Those two views are not stored in fields, so reset
 * only has dpDate to clear.
 */
package com.renterix.earth.componet;

import android.view.View;
import android.widget.DatePicker;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renterix.earth.R;

public class DatePickerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DatePickerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dp_date, "field 'dpDate'");
    target.dpDate = (DatePicker) view;
    // If tv_done is missing, the failure message names the method that needs it rather than a
    // field.
    view = finder.findRequiredView(source, R.id.tv_done, "method 'onClickDone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onClickDone();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onClickCancel();
        }
      });
  }

  public static void reset(DatePickerActivity target) {
    target.dpDate = null;
  }
}
