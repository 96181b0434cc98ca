/*
 * Binds the eight views of AuctionCouponDetailActivity to its fields by id, and nulls them again
 * in unbind. The one-argument constructor searches the activity's decor view, while the other
 * accepts any root view.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AuctionCouponDetailActivity_ViewBinding implements Unbinder {
  private AuctionCouponDetailActivity target;

  public AuctionCouponDetailActivity_ViewBinding(AuctionCouponDetailActivity target) {
    // The content view must already be set, or the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field, if its id is absent or the view has another type. The
   * shared ids match those used in AuctionCouponUploadActivity_ViewBinding.
   */
  public AuctionCouponDetailActivity_ViewBinding(AuctionCouponDetailActivity target, View source) {
    this.target = target;

    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvAccountNum = Utils.findRequiredViewAsType(source, R.id.tv_account_num, "field 'tvAccountNum'", TextView.class);
    target.ivVoucher = Utils.findRequiredViewAsType(source, R.id.iv_voucher, "field 'ivVoucher'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    AuctionCouponDetailActivity target = this.target;
    // This check makes a second unbind throw instead of touching a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referencing the activity.
    this.target = null;

    target.ivStatus = null;
    target.tvStatus = null;
    target.tvReason = null;
    target.tvOrderAmount = null;
    target.tvAccountName = null;
    target.tvBankName = null;
    target.tvAccountNum = null;
    target.ivVoucher = null;
  }
}
