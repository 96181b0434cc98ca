/*
 * Binds the tracking number text, courier text and track RecyclerView of GiftLogisticActivity to
 * its fields and nulls all three on unbind.
 */
package com.cy8.android.myapplication.mall.order;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class GiftLogisticActivity_ViewBinding implements Unbinder {
  private GiftLogisticActivity target;

  public GiftLogisticActivity_ViewBinding(GiftLogisticActivity target) {
    // Searches the activity's decor view, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public GiftLogisticActivity_ViewBinding(GiftLogisticActivity target, View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    // logisticList must be a RecyclerView in the layout, or the lookup throws with the field name.
    target.logisticList = Utils.findRequiredViewAsType(source, R.id.logistic_list, "field 'logisticList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GiftLogisticActivity target = this.target;
    // A second unbind throws here, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvStyle = null;
    target.logisticList = null;
  }
}
