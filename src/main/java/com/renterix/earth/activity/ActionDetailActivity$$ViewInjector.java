/*
 * Binds ActionDetailActivity's view fields to views found by id, after first running the base
 * activity binding, and wires the photo's click to onClickPhoto. reset undoes this by nulling
 * every field it set, again starting with the base class. Each lookup is required, so a layout
 * missing any of these ids fails at binding time with the field name in the message.
 */
package com.renterix.earth.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renterix.core.component.RoundImageView;
import com.renterix.earth.R;

public class ActionDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.renterix.earth.activity.ActionDetailActivity target, Object source) {
    // The superclass's fields are bound before this class's own, and reset follows the same order.
    BaseActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_person, "field 'llPerson'");
    // llPerson and llEmpty are declared as plain View, so they are stored without a cast.
    target.llPerson = view;
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = view;
    target.llPersonContent = (LinearLayout) finder.findRequiredView(source, R.id.ll_person_content, "field 'llPersonContent'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.riv_photo, "field 'rivPhoto' and method 'onClickPhoto'");
    target.rivPhoto = (RoundImageView) view;
    // The debouncing listener drops a click that arrives too soon after another, so rapid taps
    // open the profile once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickPhoto();
        }
      });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_flower_count, "field 'tvFlowerCount'");
    target.tvFlowerCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_heart_count, "field 'tvHeartCount'");
    target.tvHeartCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ring_count, "field 'tvRingCount'");
    target.tvRingCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_join, "field 'tvJoin'");
    target.tvJoin = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_complaint, "field 'rlComplaint'");
    target.rlComplaint = (RelativeLayout) view;
  }

  public static void reset(com.renterix.earth.activity.ActionDetailActivity target) {
    BaseActivity$$ViewInjector.reset(target);

    // Nulls the same thirteen fields that inject set, so none keeps pointing at a released layout.
    target.llPerson = null;
    target.llEmpty = null;
    target.llPersonContent = null;
    target.pbLoading = null;
    target.rivPhoto = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvContent = null;
    target.tvFlowerCount = null;
    target.tvHeartCount = null;
    target.tvRingCount = null;
    target.tvJoin = null;
    target.rlComplaint = null;
  }
}
