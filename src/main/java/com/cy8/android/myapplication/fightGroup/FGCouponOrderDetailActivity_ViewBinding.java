/*
 * Connects each view field of FGCouponOrderDetailActivity to the view with the matching id, and
 * later clears those fields. Both constructors assign every field in one pass, and unbind nulls
 * the same fields so the activity no longer holds its views. The binding keeps the target only
 * until unbind runs, which makes a second unbind detectable.
 */
package com.cy8.android.myapplication.fightGroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FGCouponOrderDetailActivity_ViewBinding implements Unbinder {
  private FGCouponOrderDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so it has to run after the content layout has
   * been set.
   */
  public FGCouponOrderDetailActivity_ViewBinding(FGCouponOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType fails at once, naming the field in the message, when an id is missing
   * from the layout or the view has a different type. A layout mismatch therefore shows up at bind
   * time, not as a later null dereference.
   */
  public FGCouponOrderDetailActivity_ViewBinding(FGCouponOrderDetailActivity target, View source) {
    this.target = target;

    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view_1, "field 'view1'", LinearLayout.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvAccountNum = Utils.findRequiredViewAsType(source, R.id.tv_account_num, "field 'tvAccountNum'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.ivVoucher = Utils.findRequiredViewAsType(source, R.id.iv_voucher, "field 'ivVoucher'", RoundedImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.viewBank = Utils.findRequiredViewAsType(source, R.id.view_bank, "field 'viewBank'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FGCouponOrderDetailActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second call throws here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStatus = null;
    target.tvStatus = null;
    target.tvReason = null;
    target.view1 = null;
    target.tvOrderAmount = null;
    target.tvAccountName = null;
    target.tvBankName = null;
    target.tvAccountNum = null;
    target.tv1 = null;
    target.ivVoucher = null;
    target.tv2 = null;
    target.tv3 = null;
    target.viewBank = null;
  }
}
