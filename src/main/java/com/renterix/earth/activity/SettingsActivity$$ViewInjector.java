/*
 * Wires a SettingsActivity to its layout once the view hierarchy exists: inject first runs the
 * BaseActivity binding, then stores three TextViews in the activity's fields and attaches click
 * listeners that forward nine views to the activity's onClick methods. Each lookup goes through
 * the ButterKnife Finder, which throws when an id is absent; the quoted description names the
 * field or method in that error. reset undoes only the field assignments and leaves the listeners
 * on the views.
 */
package com.renterix.earth.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renterix.earth.R;

public class SettingsActivity$$ViewInjector {
  /**
   * The source parameter is whatever the Finder searches, here the activity or its root view, and
   * target receives the results; it is final so the anonymous listeners can call back into it.
   */
  public static void inject(ButterKnife.Finder finder, final SettingsActivity target, Object source) {
    // The superclass binding runs before any lookup here, so fields declared in BaseActivity are
    // set before this class's own.
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // Every view in this method is required; a layout missing any of these ids fails the whole
    // injection rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_voice, "field 'tvVoice'");
    target.tvVoice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mode, "field 'tvMode'");
    target.tvMode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_cache, "field 'tvCache'");
    target.tvCache = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_voice, "method 'onClickVoice'");
    // DebouncingOnClickListener suppresses repeated taps delivered in quick succession, so a
    // double tap does not, for example, open the selection menu twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickVoice();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mode, "method 'onClickMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickMode();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_clear, "method 'onClickClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickClear();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_topic, "method 'onClickTopic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickTopic();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement, "method 'onClickAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickAgreement();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_declaration, "method 'onClickDeclaration'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickDeclaration();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_upgrade, "method 'onClickUpgrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickUpgrade();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_about, "method 'onClickAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickAbout();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'onClickLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickLogout();
      }
    });
  }

  public static void reset(SettingsActivity target) {
    // Clears the BaseActivity fields first, mirroring the order used in inject.
    BaseActivity$$ViewInjector.reset(target);
    target.tvVoice = null;
    target.tvMode = null;
    target.tvCache = null;
  }
}
