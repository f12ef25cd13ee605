/*
 * Binds the four shared dialog views of AbstractDialog from the given source by id and casts each
 * into its field, and reset nulls the same four fields. CountDialog's injector calls both methods
 * before it handles its own field.
 */
package com.renterix.earth.componet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renterix.earth.R;

public class AbstractDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, AbstractDialog target, Object source) {
    View view;
    // If the id is absent, findRequiredView fails and names the quoted field in its error, so
    // every id here must exist in the dialog's layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_positive, "field 'btnPositive'");
    target.btnPositive = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_negative, "field 'btnNegative'");
    target.btnNegative = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_one, "field 'btnOne'");
    target.btnOne = (Button) view;
  }

  public static void reset(AbstractDialog target) {
    target.tvTitle = null;
    target.btnPositive = null;
    target.btnNegative = null;
    target.btnOne = null;
  }
}
