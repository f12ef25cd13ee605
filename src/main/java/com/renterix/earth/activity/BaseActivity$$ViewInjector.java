/*
 * Binds BaseActivity's navigation bar: inject looks up the required view by id and casts it into
 * the field, and reset clears it again; subclass binders call both first.
 */
package com.renterix.earth.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renterix.earth.R;
import com.renterix.earth.componet.NavigationBar;

public class BaseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BaseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
    target.navigationBar = (NavigationBar) view;
  }

  public static void reset(BaseActivity target) {
    target.navigationBar = null;
  }
}
