/*
 * Typed view holder for the rank layout. The layout has three numbered groups, each with a
 * LinearLayout, head and level ImageViews, and name and amount TextViews, plus an ImageView, a
 * MagicIndicator and a ViewPager. Static inflate overloads build the binding from
 * R.layout.activity_store_upgrade_rank, and bind wraps an existing tree from that layout. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 * Fields get their views only through the protected constructor.
 */
package com.cy8.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cy8.android.myapplication.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed holder for the views of R.layout.activity_store_upgrade_rank. Each field is set once, in the
 * constructor.
 */
public abstract class ActivityStoreUpgradeRankBinding extends ViewDataBinding {
  /**
   * The suffixes 1, 2 and 3 tie each group to the head, level, name and amount views with the same
   * suffix.
   */
  @NonNull
  public final LinearLayout gp1;

  @NonNull
  public final LinearLayout gp2;

  @NonNull
  public final LinearLayout gp3;

  @NonNull
  public final ImageView ivHead1;

  @NonNull
  public final ImageView ivHead2;

  @NonNull
  public final ImageView ivHead3;

  @NonNull
  public final ImageView ivLevel1;

  @NonNull
  public final ImageView ivLevel2;

  @NonNull
  public final ImageView ivLevel3;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvAmount1;

  @NonNull
  public final TextView tvAmount2;

  @NonNull
  public final TextView tvAmount3;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow the field names alphabetically, not the layout order, so a subclass must
   * pass its views in this sequence. Swapping two views of the same type still compiles but binds
   * the wrong view.
   */
  protected ActivityStoreUpgradeRankBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout gp1, LinearLayout gp2, LinearLayout gp3, ImageView ivHead1,
      ImageView ivHead2, ImageView ivHead3, ImageView ivLevel1, ImageView ivLevel2,
      ImageView ivLevel3, ImageView ivReturn, MagicIndicator magicIndicator, TextView tvAmount1,
      TextView tvAmount2, TextView tvAmount3, TextView tvName1, TextView tvName2, TextView tvName3,
      ViewPager viewPager) {
    // The base constructor runs before any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.gp1 = gp1;
    this.gp2 = gp2;
    this.gp3 = gp3;
    this.ivHead1 = ivHead1;
    this.ivHead2 = ivHead2;
    this.ivHead3 = ivHead3;
    this.ivLevel1 = ivLevel1;
    this.ivLevel2 = ivLevel2;
    this.ivLevel3 = ivLevel3;
    this.ivReturn = ivReturn;
    this.magicIndicator = magicIndicator;
    this.tvAmount1 = tvAmount1;
    this.tvAmount2 = tvAmount2;
    this.tvAmount3 = tvAmount3;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.viewPager = viewPager;
  }

  /**
   * With a non-null root and attachToRoot true, the inflated view is added to root; otherwise root
   * only supplies layout parameters.
   */
  @NonNull
  public static ActivityStoreUpgradeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreUpgradeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this fixed layout id and returns its binding typed as this class.
    return ViewDataBinding.<ActivityStoreUpgradeRankBinding>inflateInternal(inflater, R.layout.activity_store_upgrade_rank, root, attachToRoot, component);
  }

  /**
   * There is no parent, so the result is detached.
   */
  @NonNull
  public static ActivityStoreUpgradeRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreUpgradeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStoreUpgradeRankBinding>inflateInternal(inflater, R.layout.activity_store_upgrade_rank, null, false, component);
  }

  /**
   * view must come from R.layout.activity_store_upgrade_rank, because that layout id is passed on
   * unchanged.
   */
  public static ActivityStoreUpgradeRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoreUpgradeRankBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the ViewDataBinding result to this type.
    return (ActivityStoreUpgradeRankBinding)bind(component, view, R.layout.activity_store_upgrade_rank);
  }
}
