/*
 * Binds CountDialog's views: first the shared dialog views through AbstractDialog's injector, then
 * the counter at cv_count. reset clears them in the same order.
 */
package com.renterix.earth.componet;

import android.view.View;

import butterknife.ButterKnife;

import com.renterix.earth.R;

public class CountDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, CountDialog target, Object source) {
    AbstractDialog$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.cv_count, "field 'countView'");
    target.countView = (CountView) view;
  }

  public static void reset(CountDialog target) {
    AbstractDialog$$ViewInjector.reset(target);
    target.countView = null;
  }
}
