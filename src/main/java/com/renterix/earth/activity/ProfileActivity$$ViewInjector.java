/*
 * Wires a profile screen's views and tap handlers onto its activity. inject looks up each view by
 * id in the source, stores it in the matching field and, for tappable views, sets a click listener
 * that calls the activity's handler. Three views (back, album and voice) are bound only for clicks
 * and get no field. reset nulls the fields only, so listeners already set on the views stay
 * attached.
 */
package com.renterix.earth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renterix.core.component.RoundImageView;
import com.renterix.earth.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ProfileActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with the quoted description if the id is absent from the
   * layout, so every id listed here must exist in the inflated layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.renterix.earth.activity.ProfileActivity target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.riv_photo, "field 'rivPhoto'");
    target.rivPhoto = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ring_count, "field 'tvRingCount'");
    target.tvRingCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_heart_count, "field 'tvHeartCount'");
    target.tvHeartCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_flower_count, "field 'tvFlowerCount'");
    target.tvFlowerCount = (TextView) view;
    // The follow view is both stored in a field and given a click handler, hence the description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClickFollow'");
    target.tvFollow = (TextView) view;
    // Butter Knife's debouncing listener drops further taps on any bound view until the main
    // thread has handled the current one, so a double tap calls onClickFollow only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickFollow();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_black, "field 'tvBlack' and method 'onClickBlack'");
    target.tvBlack = (TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickBlack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark' and method 'onClickRemark'");
    target.tvRemark = (TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickRemark();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_thumbnail_0, "field 'ivThumbnail0'");
    target.ivThumbnail0 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_thumbnail_1, "field 'ivThumbnail1'");
    target.ivThumbnail1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_thumbnail_2, "field 'ivThumbnail2'");
    target.ivThumbnail2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_thumbnail_3, "field 'ivThumbnail3'");
    target.ivThumbnail3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) view;
    // Bound only for its click; the activity keeps no reference to this view.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_album, "method 'onClickAlbum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickAlbum();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_voice, "method 'onClickVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickVoice();
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners set in inject are not removed from the views.
   */
  public static void reset(ProfileActivity target) {
    target.rivPhoto = null;
    target.tvAge = null;
    target.tvSex = null;
    target.tvTitle = null;
    target.tvRingCount = null;
    target.tvHeartCount = null;
    target.tvFlowerCount = null;
    target.tvFollow = null;
    target.tvBlack = null;
    target.tvRemark = null;
    target.ivThumbnail0 = null;
    target.ivThumbnail1 = null;
    target.ivThumbnail2 = null;
    target.ivThumbnail3 = null;
    target.llBottom = null;
  }
}
