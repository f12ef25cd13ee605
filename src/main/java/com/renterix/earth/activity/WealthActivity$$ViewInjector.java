/*
 * Binds the wealth screen's views onto a WealthActivity and unbinds them again. inject first runs
 * the base activity's binding. It then looks up each required view by id in the source and casts
 * it into the matching target field. It also attaches debounced click listeners that forward to
 * the activity's four navigation handlers. reset works in the same order, clearing the base fields
 * and then every field set here.
 */
package com.renterix.earth.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renterix.earth.R;

public class WealthActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renterix.earth.activity.WealthActivity target, Object source) {
    // Base binding runs first so that fields declared on BaseActivity are set before this screen's
    // own views are looked up.
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails, using this description, when the id is missing from the source.
    // Every id bound here must therefore exist in the activity's layout, and the cast on the next
    // line requires the view to be of the field's type.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.tv_ring_count, "field 'tvRingCount'");
    target.tvRingCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_heart_count, "field 'tvHeartCount'");
    target.tvHeartCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_flower_count, "field 'tvFlowerCount'");
    target.tvFlowerCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_in_ring_count, "field 'tvInRingCount'");
    target.tvInRingCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_in_heart_count, "field 'tvInHeartCount'");
    target.tvInHeartCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_in_flower_count, "field 'tvInFlowerCount'");
    target.tvInFlowerCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_out_ring_count, "field 'tvOutRingCount'");
    target.tvOutRingCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_out_heart_count, "field 'tvOutHeartCount'");
    target.tvOutHeartCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_out_flower_count, "field 'tvOutFlowerCount'");
    target.tvOutFlowerCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_withdraw_ring_count, "field 'tvWithdrawRingCount'");
    target.tvWithdrawRingCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_withdraw_heart_count, "field 'tvWithdrawHeartCount'");
    target.tvWithdrawHeartCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_withdraw_flower_count, "field 'tvWithdrawFlowerCount'");
    target.tvWithdrawFlowerCount = (TextView) view;
    // The four row containers from here on are looked up only to receive click listeners and are
    // not stored on the target, which is why reset does not mention them.
    view = finder.findRequiredView(source, R.id.ll_purchase, "method 'onClickPurchase'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on a row calls its handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickPurchase();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_withdraw, "method 'onClickWithdraw'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickWithdraw();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_present_in, "method 'onClickPresentIn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickPresentIn();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_present_out, "method 'onClickPresentOut'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickPresentOut();
        }
      });
  }

  public static void reset(com.renterix.earth.activity.WealthActivity target) {
    // Base fields are cleared first, in the same order as in inject.
    BaseActivity$$ViewInjector.reset(target);

    // Only field references are nulled; the click listeners attached in inject stay on their
    // views.
    target.llContent = null;
    target.pbLoading = null;
    target.tvRingCount = null;
    target.tvHeartCount = null;
    target.tvFlowerCount = null;
    target.tvInRingCount = null;
    target.tvInHeartCount = null;
    target.tvInFlowerCount = null;
    target.tvOutRingCount = null;
    target.tvOutHeartCount = null;
    target.tvOutFlowerCount = null;
    target.tvWithdrawRingCount = null;
    target.tvWithdrawHeartCount = null;
    target.tvWithdrawFlowerCount = null;
  }
}
