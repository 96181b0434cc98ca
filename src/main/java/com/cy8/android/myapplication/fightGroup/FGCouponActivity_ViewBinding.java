/*
 * Fills FGCouponActivity's eight view fields by finding each id in a source view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view, so it works only
 * once the content layout is set. A missing id, or a view of the wrong type, makes the required
 * lookup throw.
 */
package com.cy8.android.myapplication.fightGroup;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FGCouponActivity_ViewBinding implements Unbinder {
  private FGCouponActivity target;

  public FGCouponActivity_ViewBinding(FGCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FGCouponActivity_ViewBinding(FGCouponActivity target, View source) {
    this.target = target;

    target.baseList = Utils.findRequiredViewAsType(source, R.id.base_list, "field 'baseList'", RecyclerView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvBuyToFg = Utils.findRequiredViewAsType(source, R.id.tv_buy_to_fg, "field 'tvBuyToFg'", TextView.class);
    target.tvBuyToAuction = Utils.findRequiredViewAsType(source, R.id.tv_buy_to_auction, "field 'tvBuyToAuction'", TextView.class);
    target.viewBuyToFg = Utils.findRequiredView(source, R.id.view_buy_to_fg, "field 'viewBuyToFg'");
    target.viewBuyToAuction = Utils.findRequiredView(source, R.id.view_buy_to_auction, "field 'viewBuyToAuction'");
  }

  /**
   * Works only once: target is cleared before the fields, so a second call throws
   * IllegalStateException. The nulled fields are why the handler checks tvAmount.
   */
  @Override
  public void unbind() {
    FGCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseList = null;
    target.tvAmount = null;
    target.tvBuy = null;
    target.smartRefreshLayout = null;
    target.tvBuyToFg = null;
    target.tvBuyToAuction = null;
    target.viewBuyToFg = null;
    target.viewBuyToAuction = null;
  }
}
