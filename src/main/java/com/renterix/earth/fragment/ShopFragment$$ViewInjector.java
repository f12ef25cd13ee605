/*
 * Binds ShopFragment's buy button, three price labels, total label and three counters by id
 * through ButterKnife, and routes the button's click to onClickDone; reset clears the fields.
 */
package com.renterix.earth.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renterix.earth.R;
import com.renterix.earth.componet.CountView;

public class ShopFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renterix.earth.fragment.ShopFragment target, Object source) {
    View view;
    // The description names both the field and the method, so a missing btn_done id reports both
    // in the thrown error.
    view = finder.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onClickDone'");
    target.btnDone = (Button) view;
    // DebouncingOnClickListener drops repeated clicks that arrive before its re-enable step has
    // run on the main thread, so a fast double tap calls onClickDone once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // onClickDone is protected, so this same-package class can call it directly.
          target.onClickDone();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ring_price, "field 'tvRingPrice'");
    target.tvRingPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_heart_price, "field 'tvHeartPrice'");
    target.tvHeartPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_flower_price, "field 'tvFlowerPrice'");
    target.tvFlowerPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.cv_ring, "field 'cvRing'");
    target.cvRing = (CountView) view;
    view = finder.findRequiredView(source, R.id.cv_heart, "field 'cvHeart'");
    target.cvHeart = (CountView) view;
    view = finder.findRequiredView(source, R.id.cv_flower, "field 'cvFlower'");
    target.cvFlower = (CountView) view;
  }

  /**
   * Only the fields are cleared; the click listener stays set on the button view itself.
   */
  public static void reset(com.renterix.earth.fragment.ShopFragment target) {
    target.btnDone = null;
    target.tvRingPrice = null;
    target.tvHeartPrice = null;
    target.tvFlowerPrice = null;
    target.tvTotal = null;
    target.cvRing = null;
    target.cvHeart = null;
    target.cvFlower = null;
  }
}
