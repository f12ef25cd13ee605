/*
 * Binds TopicActivity's two TextView fields, after the BaseActivity binding, and reset nulls them;
 * both ids are required, so a layout lacking either fails injection.
 */
package com.renterix.earth.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renterix.earth.R;

public class TopicActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TopicActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_male, "field 'tvMale'");
    target.tvMale = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_female, "field 'tvFemale'");
    target.tvFemale = (TextView) view;
  }

  public static void reset(TopicActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.tvMale = null;
    target.tvFemale = null;
  }
}
