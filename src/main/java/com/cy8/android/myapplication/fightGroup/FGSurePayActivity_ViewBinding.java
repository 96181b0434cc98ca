/*
 * Binds each view field of FGSurePayActivity to the view with the matching id, and releases those
 * references again through ButterKnife's Unbinder. One constructor uses the activity's decor view
 * as the root. The other looks up every id under a given root and assigns the fields. unbind()
 * must run at most once, and it nulls the same fields that the constructor set.
 */
package com.cy8.android.myapplication.fightGroup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class FGSurePayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null so that a second call can be detected.
   */
  private FGSurePayActivity target;

  /**
   * For an activity, the whole window's decor view is the search root, so ids anywhere in the
   * content layout are found.
   */
  public FGSurePayActivity_ViewBinding(FGSurePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through ButterKnife's Utils, which fails with the quoted field description
   * when an id is missing from source or belongs to a view of another type.
   */
  public FGSurePayActivity_ViewBinding(FGSurePayActivity target, View source) {
    this.target = target;

    // Address views come first, then the goods, price, payment and agreement views. The order does
    // not matter, since each lookup is independent of the others.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.positionLl = Utils.findRequiredViewAsType(source, R.id.position_ll, "field 'positionLl'", LinearLayout.class);
    target.positionTx = Utils.findRequiredViewAsType(source, R.id.position_tx, "field 'positionTx'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.viewPrice = Utils.findRequiredViewAsType(source, R.id.view_price, "field 'viewPrice'", LinearLayout.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.ivCashStatus = Utils.findRequiredViewAsType(source, R.id.iv_cash_status, "field 'ivCashStatus'", ImageView.class);
    target.viewCash = Utils.findRequiredViewAsType(source, R.id.view_cash, "field 'viewCash'", RelativeLayout.class);
    target.tvBuzu = Utils.findRequiredViewAsType(source, R.id.tv_buzu, "field 'tvBuzu'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tvCandyBalance = Utils.findRequiredViewAsType(source, R.id.tv_candy_balance, "field 'tvCandyBalance'", TextView.class);
    target.ivCandyStatus = Utils.findRequiredViewAsType(source, R.id.iv_candy_status, "field 'ivCandyStatus'", ImageView.class);
    target.viewCandy = Utils.findRequiredViewAsType(source, R.id.view_candy, "field 'viewCandy'", RelativeLayout.class);
    // view_line_balance is declared as a plain View, so it uses the untyped lookup with no cast.
    target.view_line_balance = Utils.findRequiredView(source, R.id.view_line_balance, "field 'view_line_balance'");
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.viewAgreement = Utils.findRequiredViewAsType(source, R.id.view_agreement, "field 'viewAgreement'", LinearLayout.class);
    target.tv_good_type = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tv_good_type'", TextView.class);
  }

  /**
   * Clears the stored target before nulling the fields, so a repeated call throws
   * IllegalStateException instead of running twice. Nulling every field drops the activity's
   * references to the view tree.
   */
  @Override
  public void unbind() {
    FGSurePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so a field added there must also be added
    // here.
    target.tvName = null;
    target.tvPhone = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.positionLl = null;
    target.positionTx = null;
    target.llAddress = null;
    target.imgCover = null;
    target.tvGoodsName = null;
    target.tv_type = null;
    target.tvBuyNum = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.viewPrice = null;
    target.tvFreight = null;
    target.tvLeft = null;
    target.etRemarks = null;
    target.tvOrderAmount = null;
    target.tvCash = null;
    target.tvBalance = null;
    target.ivCashStatus = null;
    target.viewCash = null;
    target.tvBuzu = null;
    target.tvBuy = null;
    target.tvCandyBalance = null;
    target.ivCandyStatus = null;
    target.viewCandy = null;
    target.view_line_balance = null;
    target.ivCheck = null;
    target.tvAgreement = null;
    target.viewAgreement = null;
    target.tv_good_type = null;
  }
}
