/*
 * Binds the navigation bar's three containers: left items, title and right items.
 */
package com.renterix.earth.componet;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renterix.earth.R;

public class NavigationBar$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NavigationBar target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_navigation_bar_left, "field 'llNavigationBarLeft'");
    target.llNavigationBarLeft = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_navigation_bar_title, "field 'llNavigationBarTitle'");
    target.llNavigationBarTitle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_navigation_bar_right, "field 'llNavigationBarRight'");
    target.llNavigationBarRight = (LinearLayout) view;
  }

  /**
   * Clears all three container references.
   */
  public static void reset(NavigationBar target) {
    target.llNavigationBarLeft = null;
    target.llNavigationBarTitle = null;
    target.llNavigationBarRight = null;
  }
}
