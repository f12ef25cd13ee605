/*
 * Binds a present-record screen's list and progress bar onto its activity's fields after the base
 * activity's own bindings, and clears them again in the same base-first order on reset.
 */
package com.renterix.earth.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.renterix.earth.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class PresentRecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renterix.earth.activity.PresentRecordActivity target, Object source) {
    // The base bindings run first so inherited views are in place before this screen's two fields
    // are filled.
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'lvRecord'");
    target.lvRecord = (ListView) view;
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = (ProgressBar) view;
  }

  public static void reset(PresentRecordActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    target.lvRecord = null;
    target.pbLoading = null;
  }
}
