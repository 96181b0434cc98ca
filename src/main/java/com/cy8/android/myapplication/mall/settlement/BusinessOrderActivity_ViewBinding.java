/*
 * Fills the five tab text views of the shop order screen by id from the activity window, and
 * clears them on unbind.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class BusinessOrderActivity_ViewBinding implements Unbinder {
  private BusinessOrderActivity target;

  public BusinessOrderActivity_ViewBinding(BusinessOrderActivity target) {
    // The one-argument form searches the activity's decor view, so the content layout must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessOrderActivity_ViewBinding(BusinessOrderActivity target, View source) {
    this.target = target;

    // Each tab is required; a missing id or wrong view type fails here, not later on a null field.
    target.tv_tab_0 = Utils.findRequiredViewAsType(source, R.id.tv_tab_0, "field 'tv_tab_0'", TextView.class);
    target.tv_tab_1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_1, "field 'tv_tab_1'", TextView.class);
    target.tv_tab_2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_2, "field 'tv_tab_2'", TextView.class);
    target.tv_tab_3 = Utils.findRequiredViewAsType(source, R.id.tv_tab_3, "field 'tv_tab_3'", TextView.class);
    target.tv_tab_4 = Utils.findRequiredViewAsType(source, R.id.tv_tab_4, "field 'tv_tab_4'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessOrderActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tab_0 = null;
    target.tv_tab_1 = null;
    target.tv_tab_2 = null;
    target.tv_tab_3 = null;
    target.tv_tab_4 = null;
  }
}
