/*
 * Connects FightGroupActivity's eight view fields to its layout, including the BannerViewPager,
 * RecyclerView, MagicIndicator and ViewPager. The constructors look up each id under a root view
 * and cast it, and unbind() sets the fields back to null. Utils.findRequiredViewAsType fails for a
 * missing id or a view of another class, so any change to layout ids or field types has to be
 * matched here.
 */
package com.cy8.android.myapplication.fightGroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.zhpan.bannerview.BannerViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FightGroupActivity_ViewBinding implements Unbinder {
  private FightGroupActivity target;

  public FightGroupActivity_ViewBinding(FightGroupActivity target) {
    // By default, lookups start at the window's decor view, which holds the content the activity
    // has set.
    this(target, target.getWindow().getDecorView());
  }

  public FightGroupActivity_ViewBinding(FightGroupActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description that the lookup uses to name the failing field when
    // the view is missing or mistyped.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.banner_ads, "field 'bannerAds'", BannerViewPager.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rvTopCategory = Utils.findRequiredViewAsType(source, R.id.rv_top_category, "field 'rvTopCategory'", RecyclerView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FightGroupActivity target = this.target;
    // target is cleared on the first unbind(), so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivClose = null;
    target.bannerAds = null;
    target.tv1 = null;
    target.tvNum = null;
    target.rvTopCategory = null;
    target.magicIndicator = null;
    target.viewpager = null;
  }
}
