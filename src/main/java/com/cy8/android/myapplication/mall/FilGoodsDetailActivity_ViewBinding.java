/*
 * Binds each view field of FilGoodsDetailActivity to its view in the layout and clears those
 * fields again on unbind. The one-argument constructor looks views up under the activity window's
 * decor view; the two-argument one looks them up under any given root. Each lookup uses
 * ButterKnife's findRequiredViewAsType, which fails with an error naming the field when the id is
 * absent or the view has another type. A layout lacking any of these ids therefore stops binding
 * at that field.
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

public class FilGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private FilGoodsDetailActivity target;

  public FilGoodsDetailActivity_ViewBinding(FilGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilGoodsDetailActivity_ViewBinding(FilGoodsDetailActivity target, View source) {
    this.target = target;

    // Each id here must match the one in the activity's BindView annotation; the quoted field text
    // only feeds the error message.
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
    // The layout id and the field name differ here; only the id is used for the lookup.
    target.shouqing_img = Utils.findRequiredViewAsType(source, R.id.pro_de_shouqing_img, "field 'shouqing_img'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilGoodsDetailActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, so the activity must not
    // touch these fields after unbinding.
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
    target.iv_share = null;
    target.iv_search = null;
  }
}
