/*
 * Wires each @BindView field of ProductDetailActivity to its view and clears them again. The
 * one-argument constructor searches the window decor view, while the two-argument one searches any
 * given root, looking up each id and casting it to the field type. unbind drops the activity and
 * every view reference it set.
 */
package com.cy8.android.myapplication.mall.productMall;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws with the field name if an id is missing or has the wrong type,
   * so layout changes fail at bind time rather than on later use.
   */
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    target.iv_poster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'iv_poster'", RoundedImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_can_hold = Utils.findRequiredViewAsType(source, R.id.tv_can_hold, "field 'tv_can_hold'", TextView.class);
    target.tv_profit_cycle = Utils.findRequiredViewAsType(source, R.id.tv_profit_cycle, "field 'tv_profit_cycle'", TextView.class);
    target.productSpeWeb = Utils.findRequiredViewAsType(source, R.id.product_spe_web, "field 'productSpeWeb'", WebView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view lets the layout be released with the activity.
    target.iv_poster = null;
    target.iv_back = null;
    target.tv_price = null;
    target.tv_name = null;
    target.tv_can_hold = null;
    target.tv_profit_cycle = null;
    target.productSpeWeb = null;
    target.tv_buy = null;
  }
}
