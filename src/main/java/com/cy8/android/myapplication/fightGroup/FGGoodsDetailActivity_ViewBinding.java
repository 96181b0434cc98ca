/*
 * Binds each view field of FGGoodsDetailActivity to the view with the matching id, then clears
 * them all again on unbind. The first constructor searches the activity window's decor view; the
 * second searches any given root. unbind nulls the stored target first, so a second unbind throws
 * IllegalStateException instead of running twice.
 */
package com.cy8.android.myapplication.fightGroup;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.zhpan.bannerview.BannerViewPager;

public class FGGoodsDetailActivity_ViewBinding implements Unbinder {
  private FGGoodsDetailActivity target;

  /**
   * Uses the whole window decor view as the search root, so any view in the activity's content can
   * be found.
   */
  public FGGoodsDetailActivity_ViewBinding(FGGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws when a view id is missing from the layout or has the wrong type.
   * Any such mismatch therefore fails here, at binding time, not later at first use.
   */
  public FGGoodsDetailActivity_ViewBinding(FGGoodsDetailActivity target, View source) {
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
    target.tv_auto_buy = Utils.findRequiredViewAsType(source, R.id.tv_auto_buy, "field 'tv_auto_buy'", TextView.class);
    target.tv_hand_buy = Utils.findRequiredViewAsType(source, R.id.tv_hand_buy, "field 'tv_hand_buy'", TextView.class);
    target.tv_good_type = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tv_good_type'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled, so a
    // repeated call hits the null check.
    FGGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tv_auto_buy = null;
    target.tv_hand_buy = null;
    target.tv_good_type = null;
  }
}
