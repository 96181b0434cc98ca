/*
 * Binds the activity's view fields to the views with matching ids and clears them again on unbind.
 * The one-argument constructor, which ButterKnife.bind(this) in the activity's onCreate reaches,
 * uses the window's decor view as the lookup root and passes it to the two-argument constructor,
 * which does the lookups. unbind drops the activity reference first, so a second call fails at
 * once.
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

public class SecGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private SecGoodsDetailActivity target;

  public SecGoodsDetailActivity_ViewBinding(SecGoodsDetailActivity target) {
    // Looking up from the decor view covers the whole window, including the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup must find a view of the stated type; if the id is missing or the view has another
   * type the call throws, and the quoted field name shows which binding failed.
   */
  public SecGoodsDetailActivity_ViewBinding(SecGoodsDetailActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.tv_store = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tv_store'", TextView.class);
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
    target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_old_price = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", TextView.class);
    target.tv_limit_time = Utils.findRequiredViewAsType(source, R.id.tv_limit_time, "field 'tv_limit_time'", TextView.class);
    target.view_count_down = Utils.findRequiredViewAsType(source, R.id.view_count_down, "field 'view_count_down'", LinearLayout.class);
    target.tv_time_hour = Utils.findRequiredViewAsType(source, R.id.tv_time_hour, "field 'tv_time_hour'", TextView.class);
    target.tv_time_min = Utils.findRequiredViewAsType(source, R.id.tv_time_min, "field 'tv_time_min'", TextView.class);
    target.tv_time_sec = Utils.findRequiredViewAsType(source, R.id.tv_time_sec, "field 'tv_time_sec'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing the field before nulling the views makes a repeated unbind
    // throw instead of running twice.
    SecGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field releases the view hierarchy from the activity; any use of these
    // fields after unbind sees null.
    target.tvName = null;
    target.tv_collect = null;
    target.tv_store = null;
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
    target.tv_freight = null;
    target.tvPrice = null;
    target.tv_old_price = null;
    target.tv_limit_time = null;
    target.view_count_down = null;
    target.tv_time_hour = null;
    target.tv_time_min = null;
    target.tv_time_sec = null;
    target.ivShare = null;
  }
}
