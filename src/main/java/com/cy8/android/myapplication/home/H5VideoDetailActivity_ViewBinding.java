/*
 * ButterKnife binding for H5VideoDetailActivity: looks up the three required views by id and
 * assigns them to its fields, and unbind nulls them again.
 */
package com.cy8.android.myapplication.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class H5VideoDetailActivity_ViewBinding implements Unbinder {
  private H5VideoDetailActivity target;

  public H5VideoDetailActivity_ViewBinding(H5VideoDetailActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public H5VideoDetailActivity_ViewBinding(H5VideoDetailActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.fl_top = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'fl_top'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    H5VideoDetailActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgSearch = null;
    target.fl_top = null;
  }
}
