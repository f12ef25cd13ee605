/*
 * Binds the withdraw form's views onto a WithdrawActivity: the next button, the held-count and
 * unit-price labels, the total label and three CountView pickers. inject runs the base binding
 * first, then resolves each id as a required view and casts it into its field. reset clears the
 * base fields and then every field set here.
 */
package com.renterix.earth.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renterix.earth.R;
import com.renterix.earth.componet.CountView;

public class WithdrawActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renterix.earth.activity.WithdrawActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // btn_next is both stored and wired to onClickNext, so one lookup serves both and its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = (Button) view;
    // The debounced listener ignores rapid repeat taps, so a burst of taps calls onClickNext once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickNext();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ring_count, "field 'tvRingCount'");
    target.tvRingCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_heart_count, "field 'tvHeartCount'");
    target.tvHeartCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_flower_count, "field 'tvFlowerCount'");
    target.tvFlowerCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ring_withdraw_price, "field 'tvRingWithdrawPrice'");
    target.tvRingWithdrawPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_heart_withdraw_price, "field 'tvHeartWithdrawPrice'");
    target.tvHeartWithdrawPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_flower_withdraw_price, "field 'tvFlowerWithdrawPrice'");
    target.tvFlowerWithdrawPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = (TextView) view;
    // These casts need cv_ring, cv_heart and cv_flower to be CountView widgets in the layout; any
    // other type throws ClassCastException during injection.
    view = finder.findRequiredView(source, R.id.cv_ring, "field 'cvRing'");
    target.cvRing = (CountView) view;
    view = finder.findRequiredView(source, R.id.cv_heart, "field 'cvHeart'");
    target.cvHeart = (CountView) view;
    view = finder.findRequiredView(source, R.id.cv_flower, "field 'cvFlower'");
    target.cvFlower = (CountView) view;
  }

  public static void reset(com.renterix.earth.activity.WithdrawActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    // Clearing btnNext drops only the field reference; the listener set in inject remains on the
    // button.
    target.btnNext = null;
    target.tvRingCount = null;
    target.tvHeartCount = null;
    target.tvFlowerCount = null;
    target.tvRingWithdrawPrice = null;
    target.tvHeartWithdrawPrice = null;
    target.tvFlowerWithdrawPrice = null;
    target.tvTotal = null;
    target.cvRing = null;
    target.cvHeart = null;
    target.cvFlower = null;
  }
}
