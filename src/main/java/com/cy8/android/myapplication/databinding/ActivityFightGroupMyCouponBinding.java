/*
 * Declares typed references to the eight id'd views of the coupon layout and the static ways to
 * obtain them. inflate overloads without a component add DataBindingUtil.getDefaultComponent().
 * They then reach ViewDataBinding.inflateInternal with R.layout.activity_fight_group_my_coupon.
 * bind wraps an existing view through ViewDataBinding.bind for the same layout id. A subclass sets
 * each field once through the protected constructor.
 */
package com.cy8.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed holder for the views of R.layout.activity_fight_group_my_coupon. Each field is set once, in the
 * constructor.
 */
public abstract class ActivityFightGroupMyCouponBinding extends ViewDataBinding {
  /**
   * baseList and smartRefreshLayout come from slots 6 and 5 of the subclass table; the refresh
   * layout is not the root here.
   */
  @NonNull
  public final RecyclerView baseList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvBuyToAuction;

  @NonNull
  public final TextView tvBuyToFg;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewBuyToAuction;

  @NonNull
  public final View viewBuyToFg;

  /**
   * Parameters are in alphabetical field order; baseList comes first even though its table slot is
   * 6.
   */
  protected ActivityFightGroupMyCouponBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView baseList, SmartRefreshLayout smartRefreshLayout,
      TextView tvAmount, TextView tvBuy, TextView tvBuyToAuction, TextView tvBuyToFg,
      View viewBuyToAuction, View viewBuyToFg) {
    // The subclass passes 0, as the layout has no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseList = baseList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAmount = tvAmount;
    this.tvBuy = tvBuy;
    this.tvBuyToAuction = tvBuyToAuction;
    this.tvBuyToFg = tvBuyToFg;
    this.viewBuyToAuction = viewBuyToAuction;
    this.viewBuyToFg = viewBuyToFg;
  }

  @NonNull
  public static ActivityFightGroupMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFightGroupMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false means root only provides layout params; true adds the inflated view to
    // root.
    return ViewDataBinding.<ActivityFightGroupMyCouponBinding>inflateInternal(inflater, R.layout.activity_fight_group_my_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFightGroupMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFightGroupMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no parent layout params.
    return ViewDataBinding.<ActivityFightGroupMyCouponBinding>inflateInternal(inflater, R.layout.activity_fight_group_my_coupon, null, false, component);
  }

  public static ActivityFightGroupMyCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFightGroupMyCouponBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for the root view of this coupon layout; the base bind selects the binder by the
    // layout id.
    return (ActivityFightGroupMyCouponBinding)bind(component, view, R.layout.activity_fight_group_my_coupon);
  }
}
