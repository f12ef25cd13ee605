/*
 * Binds VoiceRecordActivity's time label and start button after the BaseActivity binding; reset
 * nulls both fields, and each id must exist in the layout or injection fails.
 */
package com.renterix.earth.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renterix.earth.R;

public class VoiceRecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VoiceRecordActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_voice_time, "field 'tvVoiceTime'");
    target.tvVoiceTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_start, "field 'btnStart'");
    target.btnStart = (Button) view;
  }

  public static void reset(VoiceRecordActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.tvVoiceTime = null;
    target.btnStart = null;
  }
}
