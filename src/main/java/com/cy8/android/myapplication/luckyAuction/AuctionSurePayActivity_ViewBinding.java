/*
 * Connects the auction pay-confirmation screen's views to its activity fields, and later clears
 * those links. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any root view it is given. Each field is found by resource id and cast
 * to the widget class passed in. A missing view or a wrong class throws at once, so the layout and
 * the field types must agree. unbind can run only once: it drops the target and nulls every field,
 * and any later call throws.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class AuctionSurePayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; unbind uses that null as its "already
   * cleared" marker.
   */
  private AuctionSurePayActivity target;

  /**
   * The decor view holds the activity's content only after the layout has been set, so the lookups
   * below fail if this runs before that.
   */
  public AuctionSurePayActivity_ViewBinding(AuctionSurePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Usable with any root view that contains all of the ids below, not only the activity window.
   */
  public AuctionSurePayActivity_ViewBinding(AuctionSurePayActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception message when the id is missing or the
    // view has another class.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.positionLl = Utils.findRequiredViewAsType(source, R.id.position_ll, "field 'positionLl'", LinearLayout.class);
    target.positionTx = Utils.findRequiredViewAsType(source, R.id.position_tx, "field 'positionTx'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodType = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tvGoodType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.viewPrice = Utils.findRequiredViewAsType(source, R.id.view_price, "field 'viewPrice'", LinearLayout.class);
    // The minus and plus controls are bound as TextView, while the quantity between them is an
    // editable EditText.
    target.btnSkuQuantityMinus = Utils.findRequiredViewAsType(source, R.id.btn_sku_quantity_minus, "field 'btnSkuQuantityMinus'", TextView.class);
    // If the layout declares this id with a class that cannot be cast to EditText, binding stops
    // here with an exception instead of failing later at use.
    target.orderMountTx = Utils.findRequiredViewAsType(source, R.id.order_mount_tx, "field 'orderMountTx'", EditText.class);
    target.btnSkuQuantityPlus = Utils.findRequiredViewAsType(source, R.id.btn_sku_quantity_plus, "field 'btnSkuQuantityPlus'", TextView.class);
    target.viewNum = Utils.findRequiredViewAsType(source, R.id.view_num, "field 'viewNum'", RelativeLayout.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.viewIntegral = Utils.findRequiredViewAsType(source, R.id.view_integral, "field 'viewIntegral'", RelativeLayout.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.viewAgreement = Utils.findRequiredViewAsType(source, R.id.view_agreement, "field 'viewAgreement'", LinearLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvPriceBottom = Utils.findRequiredViewAsType(source, R.id.tv_price_bottom, "field 'tvPriceBottom'", TextView.class);
    target.tvPriceTxt = Utils.findRequiredViewAsType(source, R.id.tv_price_txt, "field 'tvPriceTxt'", TextView.class);
    target.tvTotalTxt = Utils.findRequiredViewAsType(source, R.id.tv_total_txt, "field 'tvTotalTxt'", TextView.class);
    // ConstraintLayout comes from androidx, so the layout's bottom bar must use that same class
    // for the cast to succeed.
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before the views are nulled, so a second call
    // sees null and throws rather than repeating the work.
    AuctionSurePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no view references
    // after teardown; a new field needs a line in both places.
    target.tvName = null;
    target.tvPhone = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.positionLl = null;
    target.positionTx = null;
    target.llAddress = null;
    target.imgCover = null;
    target.tvGoodsName = null;
    target.tvGoodType = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.viewPrice = null;
    target.btnSkuQuantityMinus = null;
    target.orderMountTx = null;
    target.btnSkuQuantityPlus = null;
    target.viewNum = null;
    target.tvFreight = null;
    target.tvLeft = null;
    target.etRemarks = null;
    target.tvOrderAmount = null;
    target.tvIntegral = null;
    target.viewIntegral = null;
    target.ivCheck = null;
    target.tvAgreement = null;
    target.viewAgreement = null;
    target.tvConfirm = null;
    target.tvPriceBottom = null;
    target.tvPriceTxt = null;
    target.tvTotalTxt = null;
    target.viewBottom = null;
  }
}
