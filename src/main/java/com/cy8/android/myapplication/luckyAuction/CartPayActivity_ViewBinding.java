/*
 * Connects each view field of the checkout activity to its layout view by id, and clears those
 * fields again on unbind. Lookups go through findRequiredViewAsType, which throws if an id is
 * absent or the view has the wrong type, so the layout must contain every listed id.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class CartPayActivity_ViewBinding implements Unbinder {
  private CartPayActivity target;

  /**
   * Uses the window's decor view as the search root; lookups run immediately, so the content
   * layout must already be set.
   */
  public CartPayActivity_ViewBinding(CartPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All fifteen fields are resolved under source; the description strings only appear in the
   * exception message for a missing view.
   */
  public CartPayActivity_ViewBinding(CartPayActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.positionLl = Utils.findRequiredViewAsType(source, R.id.position_ll, "field 'positionLl'", LinearLayout.class);
    target.positionTx = Utils.findRequiredViewAsType(source, R.id.position_tx, "field 'positionTx'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceTxt = Utils.findRequiredViewAsType(source, R.id.tv_price_txt, "field 'tvPriceTxt'", TextView.class);
    target.tvTotalTxt = Utils.findRequiredViewAsType(source, R.id.tv_total_txt, "field 'tvTotalTxt'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.viewAgreement = Utils.findRequiredViewAsType(source, R.id.view_agreement, "field 'viewAgreement'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CartPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a failure after this point still
    // blocks a repeat unbind.
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.positionLl = null;
    target.positionTx = null;
    target.llAddress = null;
    target.rvGoods = null;
    target.tvConfirm = null;
    target.tvPrice = null;
    target.tvPriceTxt = null;
    target.tvTotalTxt = null;
    target.ivCheck = null;
    target.tvAgreement = null;
    target.viewAgreement = null;
  }
}
