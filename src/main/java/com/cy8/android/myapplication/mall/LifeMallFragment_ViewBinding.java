/*
 * Binds LifeMallFragment's twenty-five view fields to views under a source view. These cover the
 * banner, category grid, text switcher, several lists, indicators, view pagers and text labels.
 * The constructor assigns each field from its id, and unbind sets every one of them to null and
 * drops the fragment reference. The order of calls matters: bind after the fragment's layout is
 * inflated, and unbind once.
 */
package com.cy8.android.myapplication.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.view.BlockTextSwitcher;
import com.example.common.widgets.MyGridView;
import com.example.common.widgets.WrapContentHeightViewPager;
import com.zhpan.bannerview.BannerViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LifeMallFragment_ViewBinding implements Unbinder {
  private LifeMallFragment target;

  /**
   * There is no single-argument constructor, so the caller must pass the fragment's inflated root
   * view as source.
   */
  public LifeMallFragment_ViewBinding(LifeMallFragment target, View source) {
    this.target = target;

    target.banner_ads = Utils.findRequiredViewAsType(source, R.id.banner_ads, "field 'banner_ads'", BannerViewPager.class);
    target.gv_category = Utils.findRequiredViewAsType(source, R.id.gv_category, "field 'gv_category'", MyGridView.class);
    target.switcher = Utils.findRequiredViewAsType(source, R.id.home_switcher, "field 'switcher'", BlockTextSwitcher.class);
    target.rv_sec_goods = Utils.findRequiredViewAsType(source, R.id.rv_sec_goods, "field 'rv_sec_goods'", RecyclerView.class);
    target.tv_sec_more = Utils.findRequiredViewAsType(source, R.id.tv_sec_more, "field 'tv_sec_more'", TextView.class);
    target.iv_product_receive = Utils.findRequiredViewAsType(source, R.id.iv_product_receive, "field 'iv_product_receive'", ImageView.class);
    target.tv_fight_group_more = Utils.findRequiredViewAsType(source, R.id.tv_fight_group_more, "field 'tv_fight_group_more'", TextView.class);
    target.rv_top_category = Utils.findRequiredViewAsType(source, R.id.rv_top_category, "field 'rv_top_category'", RecyclerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'indicator'", MagicIndicator.class);
    // viewpager is checked as WrapContentHeightViewPager, while viewpagerAuction below is checked
    // only as a plain ViewPager.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", WrapContentHeightViewPager.class);
    target.tv_session = Utils.findRequiredViewAsType(source, R.id.tv_session, "field 'tv_session'", TextView.class);
    target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
    target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
    target.tvAuctionMore = Utils.findRequiredViewAsType(source, R.id.tv_auction_more, "field 'tvAuctionMore'", TextView.class);
    target.rvTopCategoryAuction = Utils.findRequiredViewAsType(source, R.id.rv_top_category_auction, "field 'rvTopCategoryAuction'", RecyclerView.class);
    target.magicIndicatorAuction = Utils.findRequiredViewAsType(source, R.id.magic_indicator_auction, "field 'magicIndicatorAuction'", MagicIndicator.class);
    target.viewpagerAuction = Utils.findRequiredViewAsType(source, R.id.viewpager_auction, "field 'viewpagerAuction'", ViewPager.class);
    target.tv_multiple = Utils.findRequiredViewAsType(source, R.id.tv_multiple, "field 'tv_multiple'", TextView.class);
    target.tv_join_amount = Utils.findRequiredViewAsType(source, R.id.tv_join_amount, "field 'tv_join_amount'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_notice_more = Utils.findRequiredViewAsType(source, R.id.tv_notice_more, "field 'tv_notice_more'", TextView.class);
    target.view_sec = Utils.findRequiredViewAsType(source, R.id.view_sec, "field 'view_sec'", ConstraintLayout.class);
    target.ivAuctionVip = Utils.findRequiredViewAsType(source, R.id.iv_auction_vip, "field 'ivAuctionVip'", ImageView.class);
    target.ivTravel = Utils.findRequiredViewAsType(source, R.id.iv_travel, "field 'ivTravel'", ImageView.class);
    // linearLayout is fetched with findRequiredView, which returns a plain View without the type
    // check the other fields get, although a missing id still fails.
    target.linearLayout = Utils.findRequiredView(source, R.id.view_auction, "field 'linearLayout'");
  }

  @Override
  public void unbind() {
    LifeMallFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later call fails at the check
    // above.
    this.target = null;

    target.banner_ads = null;
    target.gv_category = null;
    target.switcher = null;
    target.rv_sec_goods = null;
    target.tv_sec_more = null;
    target.iv_product_receive = null;
    target.tv_fight_group_more = null;
    target.rv_top_category = null;
    target.indicator = null;
    target.viewpager = null;
    target.tv_session = null;
    target.tv_count_down = null;
    target.ivCoupon = null;
    target.tvAuctionMore = null;
    target.rvTopCategoryAuction = null;
    target.magicIndicatorAuction = null;
    target.viewpagerAuction = null;
    target.tv_multiple = null;
    target.tv_join_amount = null;
    target.tv_price = null;
    target.tv_notice_more = null;
    target.view_sec = null;
    target.ivAuctionVip = null;
    target.ivTravel = null;
    target.linearLayout = null;
  }
}
