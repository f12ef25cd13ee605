/*
 * Binds MyselfActivity's views and click handlers after the base activity's own bindings, and
 * clears those view fields again in reset. inject looks up each required view in source by id,
 * casts it into the matching target field where there is one, and wraps taps in a debouncing
 * listener that calls the target's handler method. reset first undoes the base bindings, then
 * nulls the same four view fields that inject assigned.
 */
package com.renterix.earth.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renterix.earth.R;

public class MyselfActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renterix.earth.activity.MyselfActivity target, Object source) {
    // Base bindings run first, so the superclass's fields are in place before this activity's own
    // views are looked up.
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // The description string is what the finder puts in its error if the id is not found in
    // source, naming the field and method that needed it.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClickPhoto'");
    target.ivPhoto = (android.widget.ImageView) view;
    // The debouncing listener ignores rapid repeat taps, so a double tap calls onClickPhoto only
    // once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickPhoto();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'tvNick'");
    target.tvNick = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'tvBirth'");
    target.tvBirth = (android.widget.TextView) view;
    // The row containers get only a click handler and no field, so reset has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.ll_sex, "method 'onClickSex'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickSex();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_nick, "method 'onClickModifyNick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickModifyNick();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_photo, "method 'onClickModifyPhoto'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickModifyPhoto();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_voice, "method 'onClickModifyVoice'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickModifyVoice();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_birth, "method 'onClickModifyBirth'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickModifyBirth();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_voice, "method 'onClickVoice'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickVoice();
        }
      });
  }

  /**
   * Clears only the fields inject assigned; the click listeners stay attached to their views.
   */
  public static void reset(com.renterix.earth.activity.MyselfActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.ivPhoto = null;
    target.tvNick = null;
    target.tvSex = null;
    target.tvBirth = null;
  }
}
