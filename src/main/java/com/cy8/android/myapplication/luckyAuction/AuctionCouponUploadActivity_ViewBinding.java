/*
 * Binds the six views of AuctionCouponUploadActivity, including the voucher image and the pay
 * button, to its fields, and nulls them on unbind.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AuctionCouponUploadActivity_ViewBinding implements Unbinder {
  private AuctionCouponUploadActivity target;

  public AuctionCouponUploadActivity_ViewBinding(AuctionCouponUploadActivity target) {
    // Searches the window's decor view, so the activity's layout must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any of the six ids is missing, or belongs to a view of another type, the lookup throws with
   * the field named.
   */
  public AuctionCouponUploadActivity_ViewBinding(AuctionCouponUploadActivity target, View source) {
    this.target = target;

    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvAccountNum = Utils.findRequiredViewAsType(source, R.id.tv_account_num, "field 'tvAccountNum'", TextView.class);
    target.ivVoucher = Utils.findRequiredViewAsType(source, R.id.iv_voucher, "field 'ivVoucher'", RoundedImageView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
  }

  @Override
  public void unbind() {
    AuctionCouponUploadActivity target = this.target;
    // Throws on a second call, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderAmount = null;
    target.tvAccountName = null;
    target.tvBankName = null;
    target.tvAccountNum = null;
    target.ivVoucher = null;
    target.tvPay = null;
  }
}
