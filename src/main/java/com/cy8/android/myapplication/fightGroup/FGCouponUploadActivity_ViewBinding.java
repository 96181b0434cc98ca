/*
 * Binds six views from FGCouponUploadActivity's layout (the order amount, account name, bank name
 * and account number texts, the voucher image and the pay button) into the activity's fields, and
 * clears them again. Either constructor does all the lookups at once. unbind() later nulls the
 * fields and can succeed only once per binding.
 */
package com.cy8.android.myapplication.fightGroup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FGCouponUploadActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null here marks the binding as already cleared.
   */
  private FGCouponUploadActivity target;

  public FGCouponUploadActivity_ViewBinding(FGCouponUploadActivity target) {
    // Searches from the window's decor view, so the content view must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public FGCouponUploadActivity_ViewBinding(FGCouponUploadActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view is not of the given class,
    // naming the quoted field in the message.
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvAccountNum = Utils.findRequiredViewAsType(source, R.id.tv_account_num, "field 'tvAccountNum'", TextView.class);
    // The voucher view is checked against RoundedImageView, so a plain ImageView under this id
    // fails the cast check.
    target.ivVoucher = Utils.findRequiredViewAsType(source, R.id.iv_voucher, "field 'ivVoucher'", RoundedImageView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
  }

  @Override
  public void unbind() {
    FGCouponUploadActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.tvOrderAmount = null;
    target.tvAccountName = null;
    target.tvBankName = null;
    target.tvAccountNum = null;
    target.ivVoucher = null;
    target.tvPay = null;
  }
}
