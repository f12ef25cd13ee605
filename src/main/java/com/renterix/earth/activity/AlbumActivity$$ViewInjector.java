/*
 * Binds the photo grid and the loading progress bar of AlbumActivity by resource id, after the
 * base activity's bindings, and reset nulls the same fields after resetting the base ones.
 */
package com.renterix.earth.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.renterix.earth.R;

public class AlbumActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AlbumActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView fails with the quoted field description when the id is not found in source.
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'");
    target.gvPhoto = (GridView) view;
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = (ProgressBar) view;
  }

  public static void reset(AlbumActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.gvPhoto = null;
    target.pbLoading = null;
  }
}
