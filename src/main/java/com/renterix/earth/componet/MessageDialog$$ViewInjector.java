/*
 * Binds MessageDialog's message text view after binding the fields it inherits.
 */
package com.renterix.earth.componet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renterix.earth.R;

public class MessageDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MessageDialog target, Object source) {
    View view;
    // Parent bindings go first so the inherited fields are set before this class's own.
    AbstractDialog$$ViewInjector.inject(finder, target, source);
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = (TextView) view;
  }

  public static void reset(MessageDialog target) {
    AbstractDialog$$ViewInjector.reset(target);
    target.tvMessage = null;
  }
}
