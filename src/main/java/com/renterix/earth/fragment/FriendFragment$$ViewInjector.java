/*
 * Binds FriendFragment's list, tab group, three tab buttons and progress bar to the views in its
 * inflated layout through ButterKnife, and unbinds them in reset.
 */
package com.renterix.earth.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.renterix.earth.R;

public class FriendFragment$$ViewInjector {
  /**
   * findRequiredView throws when source lacks an id, naming the field in the error, so a
   * mismatched layout fails here and not later with a null field.
   */
  public static void inject(ButterKnife.Finder finder, final com.renterix.earth.fragment.FriendFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvFriend'");
    target.lvFriend = (ListView) view;
    view = finder.findRequiredView(source, R.id.rg_tab, "field 'rgTab'");
    target.rgTab = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.rb_one, "field 'rbFollowing'");
    target.rbFollowing = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_two, "field 'rbFollower'");
    target.rbFollower = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_three, "field 'rbBlackList'");
    target.rbBlackList = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = (ProgressBar) view;
  }

  /**
   * Nulls every bound field so the fragment stops holding views of a destroyed layout; inject must
   * run again before they are used.
   */
  public static void reset(com.renterix.earth.fragment.FriendFragment target) {
    target.lvFriend = null;
    target.rgTab = null;
    target.rbFollowing = null;
    target.rbFollower = null;
    target.rbBlackList = null;
    target.pbLoading = null;
  }
}
