/*
 * Finds each of the 25 views that GoodsOrderDetailActivity marks with @BindView by its id under a
 * root view and stores it in the matching package-visible field. unbind sets all 25 fields back to
 * null and refuses to run twice, so the activity stops holding on to its views once the binding is
 * released.
 */
package com.cy8.android.myapplication.luckyBox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class GoodsOrderDetailActivity_ViewBinding implements Unbinder {
  private GoodsOrderDetailActivity target;

  /**
   * Convenience form that uses the activity window's decor view as the root, so every bound id
   * must be inside the content the activity has already set.
   */
  public GoodsOrderDetailActivity_ViewBinding(GoodsOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws when no view with that id exists under source or when
   * the view found is not of the expected class; the quoted field name is only used in that error
   * message. Because of this, the layout must contain all 25 ids, including views the activity
   * never changes after binding. The lookups do not depend on each other, so the order here does
   * not have to match the order in which the fields are declared.
   */
  public GoodsOrderDetailActivity_ViewBinding(GoodsOrderDetailActivity target, View source) {
    this.target = target;

    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusTip = Utils.findRequiredViewAsType(source, R.id.tv_status_tip, "field 'tvStatusTip'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    target.viewPayTime = Utils.findRequiredViewAsType(source, R.id.view_pay_time, "field 'viewPayTime'", RelativeLayout.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.viewSendTime = Utils.findRequiredViewAsType(source, R.id.view_send_time, "field 'viewSendTime'", RelativeLayout.class);
    target.tvTakeTime = Utils.findRequiredViewAsType(source, R.id.tv_take_time, "field 'tvTakeTime'", TextView.class);
    target.viewTakeTime = Utils.findRequiredViewAsType(source, R.id.view_take_time, "field 'viewTakeTime'", RelativeLayout.class);
    target.tvReceiving = Utils.findRequiredViewAsType(source, R.id.tv_receiving, "field 'tvReceiving'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", LinearLayout.class);
  }

  /**
   * Clears its own target reference first so that any later call fails at the check below, then
   * nulls each field it filled in the constructor. This leaves the activity free of view
   * references once it is unbound, and every field set in the constructor has a matching line
   * here.
   */
  @Override
  public void unbind() {
    GoodsOrderDetailActivity target = this.target;
    // A second call finds target already null and throws, instead of silently clearing fields that
    // are already empty.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvStatusTip = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.tvAddress = null;
    target.imgCover = null;
    target.tvGoodsName = null;
    target.tvApplyTime = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvOrderNo = null;
    target.tvPayType = null;
    target.tvBuyTime = null;
    target.tvOpenTime = null;
    target.viewPayTime = null;
    target.tvSendTime = null;
    target.viewSendTime = null;
    target.tvTakeTime = null;
    target.viewTakeTime = null;
    target.tvReceiving = null;
    target.tvService = null;
    target.tvExpress = null;
    target.viewBottom = null;
  }
}
