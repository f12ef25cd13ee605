/*
 * Binds the six views of ActionFragment's list-with-tab layout to its fields, and releases them
 * again. inject looks up each id through the ButterKnife Finder with findRequiredView and casts
 * the view to the field's widget type. reset sets the same six fields back to null so the fragment
 * stops holding those views.
 */
package com.renterix.earth.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.renterix.earth.R;

public class ActionFragment$$ViewInjector {
  /**
   * Each lookup passes a description of the target field, which ButterKnife uses in its error when
   * the id is absent from source.
   */
  public static void inject(ButterKnife.Finder finder, final com.renterix.earth.fragment.ActionFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvAction'");
    target.lvAction = (ListView) view;
    view = finder.findRequiredView(source, R.id.rg_tab, "field 'rgTab'");
    target.rgTab = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.rb_one, "field 'rbAll'");
    target.rbAll = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_two, "field 'rbBuild'");
    target.rbBuild = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_three, "field 'rbJoin'");
    target.rbJoin = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = (ProgressBar) view;
  }

  public static void reset(com.renterix.earth.fragment.ActionFragment target) {
    target.lvAction = null;
    target.rgTab = null;
    target.rbAll = null;
    target.rbBuild = null;
    target.rbJoin = null;
    target.pbLoading = null;
  }
}
