/*
 * Binds the views of the goods detail screen onto the fields of a ScoreGoodsDetailActivity for
 * ButterKnife. The constructor looks up each view by id under a root view and stores it in the
 * matching field. Later, unbind sets every one of those fields back to null. The two steps pair
 * once per binding: construct after the layout is set, and unbind once when the views go away.
 */
package com.cy8.android.myapplication.luckyAuction.score;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.zhpan.bannerview.BannerViewPager;

public class ScoreGoodsDetailActivity_ViewBinding implements Unbinder {
  private ScoreGoodsDetailActivity target;

  /**
   * Uses the decor view of the activity's window as the root, so the content layout must already
   * be set when this runs.
   */
  public ScoreGoodsDetailActivity_ViewBinding(ScoreGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScoreGoodsDetailActivity_ViewBinding(ScoreGoodsDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails here, and the quoted
    // field name appears in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceCny = Utils.findRequiredViewAsType(source, R.id.tv_price_cny, "field 'tvPriceCny'", TextView.class);
    target.tv_yiqiang = Utils.findRequiredViewAsType(source, R.id.tv_yiqiang, "field 'tv_yiqiang'", TextView.class);
    target.productSpeWeb = Utils.findRequiredViewAsType(source, R.id.product_spe_web, "field 'productSpeWeb'", WebView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.baner = Utils.findRequiredViewAsType(source, R.id.baner, "field 'baner'", BannerViewPager.class);
    target.shouqing_img = Utils.findRequiredViewAsType(source, R.id.pro_de_shouqing_img, "field 'shouqing_img'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_good_type = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tv_good_type'", TextView.class);
    target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScoreGoodsDetailActivity target = this.target;
    // A second unbind call finds target already cleared and throws, instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.tvPriceCny = null;
    target.tv_yiqiang = null;
    target.productSpeWeb = null;
    target.tvBuy = null;
    target.baner = null;
    target.shouqing_img = null;
    target.iv_back = null;
    target.tv_address = null;
    target.tv_good_type = null;
    target.tv_freight = null;
    target.ivShare = null;
  }
}
