/*
 * Looks up each StoreUpgradeBankActivity view by id under a root view and assigns it to the
 * matching field, then nulls those fields again in unbind. The one-argument constructor uses the
 * activity window's decor view as that root. findRequiredViewAsType fails when an id is missing or
 * the view has another type, naming the quoted field in its message. unbind works once per
 * binding; a second call throws IllegalStateException.
 */
package com.cy8.android.myapplication.mall.settlement.storeupgrade;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class StoreUpgradeBankActivity_ViewBinding implements Unbinder {
  private StoreUpgradeBankActivity target;

  public StoreUpgradeBankActivity_ViewBinding(StoreUpgradeBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreUpgradeBankActivity_ViewBinding(StoreUpgradeBankActivity target, View source) {
    this.target = target;

    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tvPayName'", TextView.class);
    target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tvBankAccount'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'tvAccountNumber'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.ivVoucher = Utils.findRequiredViewAsType(source, R.id.iv_voucher, "field 'ivVoucher'", RoundedImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreUpgradeBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the guard above reject any repeated unbind.
    this.target = null;

    // Dropping these references keeps the activity from holding views after the binding is
    // released.
    target.tvStoreName = null;
    target.tvOrderAmount = null;
    target.tvPayAmount = null;
    target.tvPayName = null;
    target.tvBankAccount = null;
    target.tvBankName = null;
    target.tvAccountNumber = null;
    target.tv1 = null;
    target.ivVoucher = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tvPay = null;
  }
}
