/*
 * Binds RegisterDetailActivity's views after the BaseActivity injector runs. inject fetches each
 * required view by ID from source. It stores the nickname field, the birthday and sex labels and
 * the round photo view in the target, and sets debounced click listeners that call the matching
 * onClick handlers. reset clears those four fields after the base reset.
 */
package com.renterix.earth.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renterix.core.component.RoundImageView;
import com.renterix.earth.R;

public class RegisterDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegisterDetailActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.et_nick_name, "field 'etNickName'");
    target.etNickName = (EditText) view;
    // The birthday, sex and photo views serve as both field and click target, so one lookup feeds
    // both the cast and the listener.
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onClickBirthday'");
    target.tvBirthday = (TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBirthday();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onClickSex'");
    target.tvSex = (TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSex();
      }
    });
    view = finder.findRequiredView(source, R.id.riv_photo, "field 'rivPhoto' and method 'onClickPhoto'");
    target.rivPhoto = (RoundImageView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickPhoto();
      }
    });
    // The register button needs only a click handler, so no field keeps it.
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onClickRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRegister();
      }
    });
  }

  public static void reset(RegisterDetailActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.etNickName = null;
    target.tvBirthday = null;
    target.tvSex = null;
    target.rivPhoto = null;
  }
}
