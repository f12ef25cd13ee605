/*
 * Binds PictureSlideActivity's title text, pager and close button, with no base injector call,
 * which matches that the activity extends AbstractActivity rather than BaseActivity. reset nulls
 * the two fields that inject assigned.
 */
package com.renterix.earth.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renterix.earth.R;

public class PictureSlideActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renterix.earth.activity.PictureSlideActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickClose();
        }
      });
  }

  public static void reset(com.renterix.earth.activity.PictureSlideActivity target) {
    target.tvTitle = null;
    target.viewPager = null;
  }
}
