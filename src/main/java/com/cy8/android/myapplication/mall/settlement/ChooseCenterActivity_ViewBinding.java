/*
 * Binds the single search TextView of ChooseCenterActivity by id and clears it again. Construct it
 * once the activity's layout is set, and call unbind once before the activity is discarded.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class ChooseCenterActivity_ViewBinding implements Unbinder {
  private ChooseCenterActivity target;

  public ChooseCenterActivity_ViewBinding(ChooseCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCenterActivity_ViewBinding(ChooseCenterActivity target, View source) {
    this.target = target;

    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseCenterActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_search = null;
  }
}
