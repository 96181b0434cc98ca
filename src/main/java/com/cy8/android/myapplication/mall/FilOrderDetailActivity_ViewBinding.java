/*
 * Looks up each view that FilOrderDetailActivity binds by its id and assigns it to the matching
 * field, then clears those fields again on unbind. The one-argument constructor searches from the
 * window's decor view, and the two-argument one accepts any root view. Each lookup fails when the
 * id is missing, and the typed lookups also fail when the view is not of the given class. The
 * quoted field name appears in that error message. unbind may run only once, because it drops the
 * target reference first.
 */
package com.cy8.android.myapplication.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FilOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null means the bindings are already cleared.
   */
  private FilOrderDetailActivity target;

  public FilOrderDetailActivity_ViewBinding(FilOrderDetailActivity target) {
    // The decor view is used as the root so the lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public FilOrderDetailActivity_ViewBinding(FilOrderDetailActivity target, View source) {
    this.target = target;

    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
    target.tv_account_name = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tv_account_name'", TextView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_account_num = Utils.findRequiredViewAsType(source, R.id.tv_account_num, "field 'tv_account_num'", TextView.class);
    target.iv_voucher = Utils.findRequiredViewAsType(source, R.id.iv_voucher, "field 'iv_voucher'", RoundedImageView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.view_bottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'view_bottom'", RelativeLayout.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    // view_line and view_actual_amount are declared as plain View, so they are looked up without a
    // type check.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_actual_amount = Utils.findRequiredView(source, R.id.view_actual_amount, "field 'view_actual_amount'");
    target.tv_actual_amount = Utils.findRequiredViewAsType(source, R.id.tv_actual_amount, "field 'tv_actual_amount'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.view_bank = Utils.findRequiredViewAsType(source, R.id.view_bank, "field 'view_bank'", LinearLayout.class);
    target.view_invite_code = Utils.findRequiredViewAsType(source, R.id.view_invite_code, "field 'view_invite_code'", RelativeLayout.class);
    target.tv_invite_code = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tv_invite_code'", TextView.class);
  }

  @Override
  public void unbind() {
    FilOrderDetailActivity target = this.target;
    // A second unbind throws here rather than nulling fields on an activity it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's view references; any later use of these fields
    // in the activity would hit null.
    target.imgGoods = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvCount = null;
    target.tv_order_number = null;
    target.tv_order_amount = null;
    target.tv_account_name = null;
    target.tv_bank_name = null;
    target.tv_account_num = null;
    target.iv_voucher = null;
    target.tv_pay = null;
    target.view_bottom = null;
    target.iv_status = null;
    target.tv_status = null;
    target.tv_reason = null;
    target.tv_pay_type = null;
    target.view_line = null;
    target.view_actual_amount = null;
    target.tv_actual_amount = null;
    target.tv_pay_time = null;
    target.view_bank = null;
    target.view_invite_code = null;
    target.tv_invite_code = null;
  }
}
