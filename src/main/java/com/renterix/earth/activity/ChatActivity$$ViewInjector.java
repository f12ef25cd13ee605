/*
 * Binds ChatActivity's gift panel and falling-icon view to its layout, and routes taps on the
 * ring, heart and flower icons to the activity's handlers. BaseActivity's own binding runs first.
 * reset nulls the two view fields again after BaseActivity's reset.
 */
package com.renterix.earth.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renterix.earth.R;
import com.renterix.earth.componet.FlowerView;

public class ChatActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final ChatActivity target, Object source) {
    // Parent fields are bound first, so the subclass's views are added on top of a fully bound
    // parent.
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_present_in, "field 'llPresent'");
    target.llPresent = (View) view;
    view = finder.findRequiredView(source, R.id.flower_view, "field 'flowerView'");
    target.flowerView = (FlowerView) view;
    // The three gift icons get no field: each view is looked up only to attach a debouncing click
    // listener, which drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.iv_ring, "method 'onClickRing'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickRing();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_heart, "method 'onClickHeart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickHeart();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_flower, "method 'onClickFlower'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickFlower();
        }
      });
  }

  public static void reset(ChatActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    // Only the fields are cleared; the click listeners stay on their views.
    target.llPresent = null;
    target.flowerView = null;
  }
}
