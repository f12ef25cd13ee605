/*
 * Binds CreateActionActivity's sex and kind labels and its three gift counters to the layout,
 * after BaseActivity's binding. The two labels are made clickable through debouncing listeners
 * that call onClickSex and onClickKind. reset nulls all five fields after BaseActivity's reset and
 * leaves the listeners attached to the views.
 */
package com.renterix.earth.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renterix.earth.R;
import com.renterix.earth.componet.CountView;

public class CreateActionActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final CreateActionActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // This view is both stored in a field and given a listener, so the lookup description names
    // both.
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onClickSex'");
    target.tvSex = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickSex();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_kind, "field 'tvKind' and method 'onClickKind'");
    target.tvKind = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickKind();
        }
      });
    // The three counters are field-only and get no listener.
    view = finder.findRequiredView(source, R.id.cv_flower, "field 'cvFlower'");
    target.cvFlower = (CountView) view;
    view = finder.findRequiredView(source, R.id.cv_ring, "field 'cvRing'");
    target.cvRing = (CountView) view;
    view = finder.findRequiredView(source, R.id.cv_heart, "field 'cvHeart'");
    target.cvHeart = (CountView) view;
  }

  public static void reset(CreateActionActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    target.tvSex = null;
    target.tvKind = null;
    target.cvFlower = null;
    target.cvRing = null;
    target.cvHeart = null;
  }
}
