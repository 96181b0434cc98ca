/*
 * Connects each @BindView field of AuctionGoodsDetailActivity to its view in the inflated layout,
 * and clears all of them again on unbind. The constructor does every lookup in one pass and fails
 * at once if a required view is absent or has the wrong type. unbind nulls each field and can run
 * only once per binding instance.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.zhpan.bannerview.BannerViewPager;

public class AuctionGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private AuctionGoodsDetailActivity target;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the content layout is
   * set; otherwise the lookups find nothing and throw.
   */
  public AuctionGoodsDetailActivity_ViewBinding(AuctionGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType looks up the id under source and casts it to the class given. If
   * the view is missing or the type differs, it throws with the quoted field description in the
   * message.
   */
  public AuctionGoodsDetailActivity_ViewBinding(AuctionGoodsDetailActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.productSpeWeb = Utils.findRequiredViewAsType(source, R.id.product_spe_web, "field 'productSpeWeb'", WebView.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    target.tv_top_indicator = Utils.findRequiredViewAsType(source, R.id.tv_top_indicator, "field 'tv_top_indicator'", TextView.class);
    target.baner = Utils.findRequiredViewAsType(source, R.id.baner, "field 'baner'", BannerViewPager.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tv_old_price = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", TextView.class);
    target.tv_buy_num = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tv_buy_num'", TextView.class);
    target.tv_join_num = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'tv_join_num'", TextView.class);
    target.viewHead = Utils.findRequiredViewAsType(source, R.id.view_head, "field 'viewHead'", LinearLayout.class);
    target.tv_add_car = Utils.findRequiredViewAsType(source, R.id.tv_add_car, "field 'tv_add_car'", TextView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.tv_good_type = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tv_good_type'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.viewIntegral = Utils.findRequiredViewAsType(source, R.id.view_integral, "field 'viewIntegral'", RelativeLayout.class);
    target.view_cart = Utils.findRequiredViewAsType(source, R.id.view_cart, "field 'view_cart'", ConstraintLayout.class);
    target.tv_cart_num = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tv_cart_num'", TextView.class);
  }

  @Override
  public void unbind() {
    AuctionGoodsDetailActivity target = this.target;
    // A second unbind on the same instance throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding never keeps the activity
    // reachable once unbind has started.
    this.target = null;

    // Nulls all bound fields so the activity holds no view references after unbinding. Later code
    // touching these fields will then hit null.
    target.tvName = null;
    target.tvPrice = null;
    target.productSpeWeb = null;
    target.tvKefu = null;
    target.tv_top_indicator = null;
    target.baner = null;
    target.iv_back = null;
    target.tv_address = null;
    target.tv_freight = null;
    target.ivShare = null;
    target.tv_old_price = null;
    target.tv_buy_num = null;
    target.tv_join_num = null;
    target.viewHead = null;
    target.tv_add_car = null;
    target.tv_buy = null;
    target.tv_good_type = null;
    target.tvIntegral = null;
    target.viewIntegral = null;
    target.view_cart = null;
    target.tv_cart_num = null;
  }
}
