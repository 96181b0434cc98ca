/*
 * Binds tv_name and tv_open of MakerHomeFragment from the given root view and nulls both on
 * unbind; there is no one-argument constructor because a fragment has no window, so the caller
 * passes its inflated view.
 */
package com.cy8.android.myapplication.mall.maker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class MakerHomeFragment_ViewBinding implements Unbinder {
  private MakerHomeFragment target;

  public MakerHomeFragment_ViewBinding(MakerHomeFragment target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
  }

  @Override
  public void unbind() {
    MakerHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_open = null;
  }
}
