/*
 * Binds CountView's count text and its minus and plus images, and sends clicks on the images to
 * onClickMinus and onClickPlus through ButterKnife's DebouncingOnClickListener. reset nulls the
 * three fields but leaves the click listeners on the views.
 */
package com.renterix.earth.componet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renterix.earth.R;

public class CountView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CountView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_minus, "field 'ivMinus' and method 'onClickMinus'");
    target.ivMinus = (ImageView) view;
    // target is final so the anonymous listener can capture it; each click calls straight into the
    // view's step method.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onClickMinus();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'onClickPlus'");
    target.ivPlus = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onClickPlus();
        }
      });
  }

  public static void reset(CountView target) {
    target.tvCount = null;
    target.ivMinus = null;
    target.ivPlus = null;
  }
}
