/*
 * Binds twenty-nine views of the window payment screen into the activity and releases them in
 * unbind. Several field names do not follow their ids: imgCover comes from img_cover, tvPrice from
 * tv_price, and orderLessImg and orderPlusImg from btn_sku_quantity_minus and
 * btn_sku_quantity_plus. The quoted strings name the field, not the id, so an error message points
 * at the Java field. The deduction switch is the common module's SwitchButton, and the quantity
 * and remarks fields are EditText views.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.example.common.widgets.SwitchButton;

public class WindowPayActivity_ViewBinding implements Unbinder {
  private WindowPayActivity target;

  public WindowPayActivity_ViewBinding(WindowPayActivity target) {
    // The root is the window's decor view, so the payment layout has to be set as content before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public WindowPayActivity_ViewBinding(WindowPayActivity target, View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
    target.tv_good_type = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tv_good_type'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.positionLl = Utils.findRequiredViewAsType(source, R.id.position_ll, "field 'positionLl'", LinearLayout.class);
    target.positionTx = Utils.findRequiredViewAsType(source, R.id.position_tx, "field 'positionTx'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
    // Bound as EditText, so the layout must put an editable text view under order_mount_tx, not a
    // plain TextView.
    target.orderMountTx = Utils.findRequiredViewAsType(source, R.id.order_mount_tx, "field 'orderMountTx'", EditText.class);
    // Despite the Img suffix, both quantity buttons are cast to TextView; an ImageView under these
    // ids would throw at bind time.
    target.orderLessImg = Utils.findRequiredViewAsType(source, R.id.btn_sku_quantity_minus, "field 'orderLessImg'", TextView.class);
    target.orderPlusImg = Utils.findRequiredViewAsType(source, R.id.btn_sku_quantity_plus, "field 'orderPlusImg'", TextView.class);
    // The cast is to the common module's SwitchButton, so any other switch class in the layout
    // under this id fails here.
    target.switch_deduction = Utils.findRequiredViewAsType(source, R.id.switch_deduction, "field 'switch_deduction'", SwitchButton.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    // The two payment rows are RelativeLayouts; their status icons are bound separately below as
    // ivAliStatus and ivWechatStatus.
    target.viewAli = Utils.findRequiredViewAsType(source, R.id.view_ali, "field 'viewAli'", RelativeLayout.class);
    target.viewWechat = Utils.findRequiredViewAsType(source, R.id.view_wechat, "field 'viewWechat'", RelativeLayout.class);
    target.tv_deduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'tv_deduction'", TextView.class);
    target.ivAliStatus = Utils.findRequiredViewAsType(source, R.id.iv_ali_status, "field 'ivAliStatus'", ImageView.class);
    target.ivWechatStatus = Utils.findRequiredViewAsType(source, R.id.iv_wechat_status, "field 'ivWechatStatus'", ImageView.class);
    target.view_deduction = Utils.findRequiredViewAsType(source, R.id.view_deduction, "field 'view_deduction'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_buzu = Utils.findRequiredViewAsType(source, R.id.tv_buzu, "field 'tv_buzu'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
  }

  @Override
  public void unbind() {
    WindowPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than run again on the released
    // activity.
    this.target = null;

    // Nulls the same twenty-nine fields in the same order as the constructor; keep both lists in
    // step when adding a view.
    target.imgCover = null;
    target.tv_goods_name = null;
    target.tvName = null;
    target.tv_address = null;
    target.tv_area = null;
    target.tv_phone = null;
    target.tv_store_name = null;
    target.tv_order_amount = null;
    target.tv_good_type = null;
    target.llAddress = null;
    target.positionLl = null;
    target.positionTx = null;
    target.tvBuy = null;
    target.tv_freight = null;
    target.orderMountTx = null;
    target.orderLessImg = null;
    target.orderPlusImg = null;
    target.switch_deduction = null;
    target.etRemarks = null;
    target.viewAli = null;
    target.viewWechat = null;
    target.tv_deduction = null;
    target.ivAliStatus = null;
    target.ivWechatStatus = null;
    target.view_deduction = null;
    target.tvPrice = null;
    target.tv_buzu = null;
    target.tv_num = null;
    target.tvLeft = null;
  }
}
