/*
 * Binds the fourteen views that WindowOrderDetailsActivity declares with @BindView, matching each
 * field to its layout id, and nulls them again in unbind. The activity's setUi writes into these
 * fields, so it works only between construction of this binding and unbind. Every lookup checks
 * both presence and class, and throws IllegalStateException naming the field when either check
 * fails.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class WindowOrderDetailsActivity_ViewBinding implements Unbinder {
  private WindowOrderDetailsActivity target;

  public WindowOrderDetailsActivity_ViewBinding(WindowOrderDetailsActivity target) {
    // Uses the window's decor view as the search root, which requires
    // activity_window_order_details to be set as the content first.
    this(target, target.getWindow().getDecorView());
  }

  public WindowOrderDetailsActivity_ViewBinding(WindowOrderDetailsActivity target, View source) {
    this.target = target;

    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_good_type = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tv_good_type'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_created = Utils.findRequiredViewAsType(source, R.id.tv_created, "field 'tv_created'", TextView.class);
    target.tv_express = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tv_express'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    // ll_deal is bound as LinearLayout; setUi removes and adds its child buttons at run time.
    target.ll_deal = Utils.findRequiredViewAsType(source, R.id.ll_deal, "field 'll_deal'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WindowOrderDetailsActivity target = this.target;
    // A repeated unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fourteen fields the constructor set; keep both lists in step when a view is
    // added.
    target.tv_status = null;
    target.tv_address_name = null;
    target.tv_address = null;
    target.img_cover = null;
    target.tv_goods_name = null;
    target.tv_good_type = null;
    target.tv_price = null;
    target.tv_num = null;
    target.tv_pay_price = null;
    target.tv_order_no = null;
    target.tv_created = null;
    target.tv_express = null;
    target.tv_remark = null;
    target.ll_deal = null;
  }
}
