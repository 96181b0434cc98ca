/*
 * Wires each @BindView field of ChooseGoodsDetailActivity to its view and clears them again. The
 * one-argument constructor searches the window decor view, while the two-argument one searches any
 * given root, casting each found view to its field type. unbind drops the activity and all nine
 * view references it set.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.zhpan.bannerview.BannerViewPager;

public class ChooseGoodsDetailActivity_ViewBinding implements Unbinder {
  private ChooseGoodsDetailActivity target;

  public ChooseGoodsDetailActivity_ViewBinding(ChooseGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up all nine ids under source; findRequiredViewAsType throws with the field name if one
   * is missing or of the wrong type, so layout mismatches fail at bind time.
   */
  public ChooseGoodsDetailActivity_ViewBinding(ChooseGoodsDetailActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_yiqiang = Utils.findRequiredViewAsType(source, R.id.tv_yiqiang, "field 'tv_yiqiang'", TextView.class);
    target.productSpeWeb = Utils.findRequiredViewAsType(source, R.id.product_spe_web, "field 'productSpeWeb'", WebView.class);
    target.baner = Utils.findRequiredViewAsType(source, R.id.baner, "field 'baner'", BannerViewPager.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.llKefu = Utils.findRequiredViewAsType(source, R.id.ll_kefu, "field 'llKefu'", LinearLayout.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tv_bd = Utils.findRequiredViewAsType(source, R.id.tv_bd, "field 'tv_bd'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseGoodsDetailActivity target = this.target;
    // target is cleared first, so calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view lets the layout be released with the activity.
    target.tvName = null;
    target.tvPrice = null;
    target.tv_yiqiang = null;
    target.productSpeWeb = null;
    target.baner = null;
    target.iv_back = null;
    target.llKefu = null;
    target.tvBuy = null;
    target.tv_bd = null;
  }
}
