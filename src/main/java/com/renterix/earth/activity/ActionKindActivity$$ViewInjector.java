/*
 * Binds ActionKindActivity's list view and progress bar after the base activity binding, routes
 * list item clicks to onItemClick with all four arguments, and nulls both fields on reset.
 */
package com.renterix.earth.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.renterix.earth.R;

public class ActionKindActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renterix.earth.activity.ActionKindActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // A layout without this id fails here with a message naming both the field and the click
    // method.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView' and method 'onItemClick'");
    target.listView = (ListView) view;
    ((AdapterView<?>)view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = (ProgressBar) view;
  }

  public static void reset(com.renterix.earth.activity.ActionKindActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    target.listView = null;
    target.pbLoading = null;
  }
}
