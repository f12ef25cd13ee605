/*
 * Binds the participant list and the loading progress bar of ActionParticipationActivity by
 * resource id, after the base activity's own bindings, and reset nulls the same fields after
 * resetting the base ones.
 */
package com.renterix.earth.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.renterix.earth.R;

public class ActionParticipationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ActionParticipationActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView fails with the quoted field description when the id is not found in source.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = (ProgressBar) view;
  }

  public static void reset(ActionParticipationActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.listView = null;
    target.pbLoading = null;
  }
}
