/*
 * Binds GoodsDetailActivity's view fields to views in its layout. The constructor looks up each id
 * under a source view and assigns the result to the matching field of the activity. unbind sets
 * every one of those fields to null and drops the activity reference. The views must already be
 * inflated before binding, and unbind may run only once.
 */
package com.cy8.android.myapplication.mall;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.zhpan.bannerview.BannerViewPager;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type, so the layout must contain all twenty bound views.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceCny = Utils.findRequiredViewAsType(source, R.id.tv_price_cny, "field 'tvPriceCny'", TextView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.tv_store = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tv_store'", TextView.class);
    target.tv_yiqiang = Utils.findRequiredViewAsType(source, R.id.tv_yiqiang, "field 'tv_yiqiang'", TextView.class);
    target.productSpeWeb = Utils.findRequiredViewAsType(source, R.id.product_spe_web, "field 'productSpeWeb'", WebView.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    target.llKefu = Utils.findRequiredViewAsType(source, R.id.ll_kefu, "field 'llKefu'", LinearLayout.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tv_top_indicator = Utils.findRequiredViewAsType(source, R.id.tv_top_indicator, "field 'tv_top_indicator'", TextView.class);
    target.baner = Utils.findRequiredViewAsType(source, R.id.baner, "field 'baner'", BannerViewPager.class);
    target.shouqing_img = Utils.findRequiredViewAsType(source, R.id.pro_de_shouqing_img, "field 'shouqing_img'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_good_type = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tv_good_type'", TextView.class);
    target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, and the fields are then nulled through the local copy.
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.tvPriceCny = null;
    target.tv_collect = null;
    target.tv_store = null;
    target.tv_yiqiang = null;
    target.productSpeWeb = null;
    target.tvKefu = null;
    target.llKefu = null;
    target.tvBuy = null;
    target.llBottom = null;
    target.tv_top_indicator = null;
    target.baner = null;
    target.shouqing_img = null;
    target.iv_back = null;
    target.tv_address = null;
    target.tv_good_type = null;
    target.tv_freight = null;
    target.tv_reward = null;
    target.ivShare = null;
  }
}
