/*
 * Binds RankFragment's list, tab group, three tab buttons and progress bar by id through
 * ButterKnife, and unbinds them in reset.
 */
package com.renterix.earth.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.renterix.earth.R;

public class RankFragment$$ViewInjector {
  /**
   * findRequiredView throws, naming the field, when source lacks an id, so a layout missing any of
   * these six ids fails at binding time.
   */
  public static void inject(ButterKnife.Finder finder, final com.renterix.earth.fragment.RankFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvRank'");
    target.lvRank = (ListView) view;
    view = finder.findRequiredView(source, R.id.rg_tab, "field 'rgTab'");
    target.rgTab = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.rb_one, "field 'rbWealth'");
    target.rbWealth = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_two, "field 'rbTuhao'");
    target.rbTuhao = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_three, "field 'rbCharm'");
    target.rbCharm = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = (ProgressBar) view;
  }

  /**
   * Clears every bound field so views of a destroyed layout are no longer referenced.
   */
  public static void reset(com.renterix.earth.fragment.RankFragment target) {
    target.lvRank = null;
    target.rgTab = null;
    target.rbWealth = null;
    target.rbTuhao = null;
    target.rbCharm = null;
    target.pbLoading = null;
  }
}
