/*
 * ButterKnife view binding for FilOrderSureActivity. It assigns every @BindView field from a view
 * tree and sets them all back to null on unbind.
 */
package com.cy8.android.myapplication.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class FilOrderSureActivity_ViewBinding implements Unbinder {
  private FilOrderSureActivity target;

  /**
   * Uses the window's decor view as the root, so the whole content layout is searched.
   */
  public FilOrderSureActivity_ViewBinding(FilOrderSureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses findRequiredViewAsType, which throws when the id is not found or the view has
   * a different type. The quoted string names the field in that error.
   */
  public FilOrderSureActivity_ViewBinding(FilOrderSureActivity target, View source) {
    this.target = target;

    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_good_type = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tv_good_type'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // Both quantity buttons are bound as TextView, matching the declared field types.
    target.orderLessImg = Utils.findRequiredViewAsType(source, R.id.btn_sku_quantity_minus, "field 'orderLessImg'", TextView.class);
    target.orderMountTx = Utils.findRequiredViewAsType(source, R.id.order_mount_tx, "field 'orderMountTx'", EditText.class);
    target.orderPlusImg = Utils.findRequiredViewAsType(source, R.id.btn_sku_quantity_plus, "field 'orderPlusImg'", TextView.class);
    target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
    target.tv_actual_amount = Utils.findRequiredViewAsType(source, R.id.tv_actual_amount, "field 'tv_actual_amount'", TextView.class);
    target.view_glc = Utils.findRequiredViewAsType(source, R.id.view_glc, "field 'view_glc'", RelativeLayout.class);
    target.view_bank = Utils.findRequiredViewAsType(source, R.id.view_bank, "field 'view_bank'", RelativeLayout.class);
    target.iv_glc_status = Utils.findRequiredViewAsType(source, R.id.iv_glc_status, "field 'iv_glc_status'", ImageView.class);
    target.iv_bank_status = Utils.findRequiredViewAsType(source, R.id.iv_bank_status, "field 'iv_bank_status'", ImageView.class);
    target.tv_glc_balance = Utils.findRequiredViewAsType(source, R.id.tv_glc_balance, "field 'tv_glc_balance'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.edt_invite_code = Utils.findRequiredViewAsType(source, R.id.edt_invite_code, "field 'edt_invite_code'", EditText.class);
  }

  /**
   * Clears target before the fields, so a second call finds it null and throws
   * IllegalStateException. Nulling every field drops the activity's references to the views.
   */
  @Override
  public void unbind() {
    FilOrderSureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_store_name = null;
    target.imgCover = null;
    target.tv_goods_name = null;
    target.tv_good_type = null;
    target.tvPrice = null;
    target.tv_num = null;
    target.orderLessImg = null;
    target.orderMountTx = null;
    target.orderPlusImg = null;
    target.tv_order_amount = null;
    target.tv_actual_amount = null;
    target.view_glc = null;
    target.view_bank = null;
    target.iv_glc_status = null;
    target.iv_bank_status = null;
    target.tv_glc_balance = null;
    target.tvBuy = null;
    target.edt_invite_code = null;
  }
}
