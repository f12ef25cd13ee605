/*
 * Binds BaseSlideMenuActivity's two views: inject fetches the required slide menu and navigation
 * bar by id and casts them into the fields, and reset nulls both. A missing id makes
 * findRequiredView fail with a message naming the field.
 */
package com.renterix.earth.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renterix.earth.R;
import com.renterix.earth.componet.NavigationBar;
import com.renterix.earth.componet.SlideMenu;

public class BaseSlideMenuActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BaseSlideMenuActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sm_menu, "field 'slideMenu'");
    target.slideMenu = (SlideMenu) view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
    target.navigationBar = (NavigationBar) view;
  }

  public static void reset(BaseSlideMenuActivity target) {
    target.slideMenu = null;
    target.navigationBar = null;
  }
}
