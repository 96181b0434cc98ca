/*
 * Assigns the tv_sure view of BindSuccessActivity to its field and nulls it on unbind; the
 * one-argument constructor searches the window's decor view, so the content layout must already be
 * set.
 */
package com.cy8.android.myapplication.mall.maker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class BindSuccessActivity_ViewBinding implements Unbinder {
  private BindSuccessActivity target;

  public BindSuccessActivity_ViewBinding(BindSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindSuccessActivity_ViewBinding(BindSuccessActivity target, View source) {
    this.target = target;

    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
  }

  @Override
  public void unbind() {
    BindSuccessActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sure = null;
  }
}
