/*
 * Connects the order-details screen's sixteen widgets to fields of OrderDetailsActivity by looking
 * each one up by resource id in a source view, and sets those fields back to null on unbind. The
 * one-argument constructor searches the activity window's decor view, and unbind can run only once
 * per binding.
 */
package com.cy8.android.myapplication.mall.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Points to the activity whose fields are filled. unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private OrderDetailsActivity target;

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // The search covers the whole window hierarchy, so the layout must already be set on the
    // activity or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not of the given class.
    // The quoted field name appears only in that error message. Every following line works the
    // same way.
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_good_type = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tv_good_type'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_actual_pay = Utils.findRequiredViewAsType(source, R.id.tv_actual_pay, "field 'tv_actual_pay'", TextView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_created_at = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tv_created_at'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.ll_deal = Utils.findRequiredViewAsType(source, R.id.ll_deal, "field 'll_deal'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // A repeated unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding releases its activity reference before the activity releases its views.
    this.target = null;

    // Every view field is set to null so that the activity holds no part of the view tree after
    // unbinding.
    target.tv_order_status = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.img_cover = null;
    target.tv_goods_name = null;
    target.tv_good_type = null;
    target.tv_price = null;
    target.tv_num = null;
    target.tv_total_price = null;
    target.tv_actual_pay = null;
    target.tv_order_no = null;
    target.tv_created_at = null;
    target.tv_pay_type = null;
    target.tv_remark = null;
    target.ll_deal = null;
  }
}
