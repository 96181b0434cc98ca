/*
 * Looks up each view the lucky auction screen needs by its resource id and stores it in the
 * matching field of the activity, then clears those same fields on unbind. Both constructors do
 * all lookups at once, so the activity's fields are usable only after a constructor returns and
 * until unbind is called. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches whatever root view it is given. Calling unbind a second time fails,
 * because the first call clears the target reference.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LuckyAuctionActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private LuckyAuctionActivity target;

  public LuckyAuctionActivity_ViewBinding(LuckyAuctionActivity target) {
    // The decor view is the window's top-level view, so the activity's content must already be
    // set, or the lookups below will not find their ids.
    this(target, target.getWindow().getDecorView());
  }

  public LuckyAuctionActivity_ViewBinding(LuckyAuctionActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's Utils throws if the id is absent from the source
    // tree. The view is cast to the given class, and the quoted field name is used in the error
    // message.
    target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", RoundedImageView.class);
    target.viewHead = Utils.findRequiredViewAsType(source, R.id.view_head, "field 'viewHead'", LinearLayout.class);
    target.tvJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'tvJoinNum'", TextView.class);
    target.viewJoin = Utils.findRequiredViewAsType(source, R.id.view_join, "field 'viewJoin'", LinearLayout.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", ConstraintLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.tvMultiple = Utils.findRequiredViewAsType(source, R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
    target.tvJoinAmount = Utils.findRequiredViewAsType(source, R.id.tv_join_amount, "field 'tvJoinAmount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.viewCategory = Utils.findRequiredViewAsType(source, R.id.view_category, "field 'viewCategory'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // The field name and the id name differ here; vp_my is the id that is searched for.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.vp_my, "field 'viewpager'", ViewPager.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.ivBuyCar = Utils.findRequiredViewAsType(source, R.id.iv_buy_car, "field 'ivBuyCar'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", RoundedImageView.class);
    target.rvTopCategoryAuction = Utils.findRequiredViewAsType(source, R.id.rv_top_category_auction, "field 'rvTopCategoryAuction'", RecyclerView.class);
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tvCartNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still reaches
    // the activity.
    LuckyAuctionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views once the binding is
    // released.
    target.ivCoupon = null;
    target.viewHead = null;
    target.tvJoinNum = null;
    target.viewJoin = null;
    target.rvHot = null;
    target.flHead = null;
    target.collapsingToolbarLayout = null;
    target.magicIndicator = null;
    target.tvMultiple = null;
    target.tvJoinAmount = null;
    target.tvPrice = null;
    target.viewCategory = null;
    target.appBarLayout = null;
    target.viewpager = null;
    target.rootLayout = null;
    target.ivReturn = null;
    target.ivBuyCar = null;
    target.tvTitle = null;
    target.ivTopBg = null;
    target.rvTopCategoryAuction = null;
    target.tvCartNum = null;
  }
}
