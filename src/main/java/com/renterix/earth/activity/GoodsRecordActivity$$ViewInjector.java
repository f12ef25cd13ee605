/*
 * Binds GoodsRecordActivity's list and progress bar after the BaseActivity bindings, and fails
 * with the quoted description if either id is missing. reset nulls both fields after the parent
 * reset. No click handlers are wired.
 */
package com.renterix.earth.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renterix.earth.R;

public class GoodsRecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renterix.earth.activity.GoodsRecordActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'lvRecord'");
    target.lvRecord = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = (android.widget.ProgressBar) view;
  }

  public static void reset(com.renterix.earth.activity.GoodsRecordActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    target.lvRecord = null;
    target.pbLoading = null;
  }
}
