/*
 * Binds the menu list field and wires the cancel view's clicks to onClickCancel, failing if either
 * view is missing.
 */
package com.renterix.earth.componet;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renterix.earth.R;

public class MenuActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MenuActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_menu, "field 'lvMenu'");
    target.lvMenu = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    // The debouncing listener collapses clicks that arrive in quick succession into one call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClickCancel(
          );
        }
      });
  }

  /**
   * Clears the bound list field.
   */
  public static void reset(MenuActivity target) {
    target.lvMenu = null;
  }
}
