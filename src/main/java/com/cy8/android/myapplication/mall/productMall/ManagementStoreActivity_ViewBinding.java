/*
 * Fills the shop screen's eight text view fields by id from the activity window's decor view, and
 * nulls all of them on unbind.
 */
package com.cy8.android.myapplication.mall.productMall;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class ManagementStoreActivity_ViewBinding implements Unbinder {
  private ManagementStoreActivity target;

  public ManagementStoreActivity_ViewBinding(ManagementStoreActivity target) {
    // The one-argument form looks views up from the decor view, so it needs the content layout
    // already set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ManagementStoreActivity_ViewBinding(ManagementStoreActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails at once, instead of
    // leaving a null field.
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_profit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tv_profit'", TextView.class);
    target.tv_wait_profit = Utils.findRequiredViewAsType(source, R.id.tv_wait_profit, "field 'tv_wait_profit'", TextView.class);
    target.tv_all_profit = Utils.findRequiredViewAsType(source, R.id.tv_all_profit, "field 'tv_all_profit'", TextView.class);
    target.tv_orders = Utils.findRequiredViewAsType(source, R.id.tv_orders, "field 'tv_orders'", TextView.class);
    target.tv_window = Utils.findRequiredViewAsType(source, R.id.tv_window, "field 'tv_window'", TextView.class);
    target.tv_warehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tv_warehouse'", TextView.class);
  }

  @Override
  public void unbind() {
    ManagementStoreActivity target = this.target;
    // unbind works once; the second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_store_name = null;
    target.tv_status = null;
    target.tv_profit = null;
    target.tv_wait_profit = null;
    target.tv_all_profit = null;
    target.tv_orders = null;
    target.tv_window = null;
    target.tv_warehouse = null;
  }
}
