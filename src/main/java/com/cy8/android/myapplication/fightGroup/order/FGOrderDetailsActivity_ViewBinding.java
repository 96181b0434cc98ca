/*
 * Connects the order-details screen's views to fields of FGOrderDetailsActivity and later releases
 * them. The constructor looks up each view by resource ID under a root view, checks that it has
 * the declared widget class, and writes it straight into the activity's field. unbind clears the
 * same fields and drops the target, so the pair must run in order: bind once after the layout
 * exists, and unbind at most once.
 */
package com.cy8.android.myapplication.fightGroup.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

/**
 * Holds the activity only between construction and unbind. A null value here marks the binding as
 * already released.
 */
public class FGOrderDetailsActivity_ViewBinding implements Unbinder {
  private FGOrderDetailsActivity target;

  /**
   * Uses the window's decor view as the root, so every ID is searched across the whole window. The
   * content view must already be set, or the first lookup fails.
   */
  public FGOrderDetailsActivity_ViewBinding(FGOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredViewAsType throws if an ID has no view under source or the view has another
   * class. The quoted string names the field in that error. A failure stops the constructor
   * part-way, leaving the earlier fields already assigned.
   */
  public FGOrderDetailsActivity_ViewBinding(FGOrderDetailsActivity target, View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    target.tvJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'tvJoinNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.viewPrice = Utils.findRequiredViewAsType(source, R.id.view_price, "field 'viewPrice'", LinearLayout.class);
    target.tvActualPay = Utils.findRequiredViewAsType(source, R.id.tv_actual_pay, "field 'tvActualPay'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvFgTime = Utils.findRequiredViewAsType(source, R.id.tv_fg_time, "field 'tvFgTime'", TextView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    target.rvJoinMember = Utils.findRequiredViewAsType(source, R.id.rv_join_member, "field 'rvJoinMember'", RecyclerView.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", RelativeLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    // The field names on the left must match the activity's fields exactly, including the mixed
    // naming styles, because they are assigned directly.
    target.view_join_member = Utils.findRequiredViewAsType(source, R.id.view_join_member, "field 'view_join_member'", LinearLayout.class);
    target.tv_good_type = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tv_good_type'", TextView.class);
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatusTip = Utils.findRequiredViewAsType(source, R.id.tv_status_tip, "field 'tvStatusTip'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and nulls the member before clearing anything. A second call
    // therefore finds null and throws IllegalStateException instead of clearing twice.
    FGOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity object no longer holds the views, so code that reads these fields
    // after unbind gets null.
    target.tvStatus = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.tvAddress = null;
    target.imgCover = null;
    target.tvGoodsName = null;
    target.tvBuyNum = null;
    target.tvJoinNum = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.viewPrice = null;
    target.tvActualPay = null;
    target.tvOrderNo = null;
    target.tvPayType = null;
    target.tvFgTime = null;
    target.tvOpenTime = null;
    target.rvJoinMember = null;
    target.viewBottom = null;
    target.tvConfirm = null;
    target.view_join_member = null;
    target.tv_good_type = null;
    target.ivReturn = null;
    target.ivStatus = null;
    target.tvStatusTip = null;
    target.tvType = null;
    target.tvUnit = null;
  }
}
