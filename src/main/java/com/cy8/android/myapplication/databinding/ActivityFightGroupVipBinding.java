/*
 * Declares typed references to the fifteen views of the VIP layout and the static entry points
 * that inflate it or bind an existing view. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). They then call ViewDataBinding.inflateInternal with
 * R.layout.activity_fight_group_vip. bind goes through ViewDataBinding.bind with that layout id. A
 * subclass fills every field once through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed holder for the views of R.layout.activity_fight_group_vip. Each field is set once, in the
 * constructor.
 */
public abstract class ActivityFightGroupVipBinding extends ViewDataBinding {
  /**
   * gpSwitch holds ivSwitch and gpSwitchAuction holds ivSwitchAuction in the subclass table order,
   * slots 7 to 10.
   */
  @NonNull
  public final LinearLayout gpSwitch;

  @NonNull
  public final LinearLayout gpSwitchAuction;

  @NonNull
  public final ImageView icReturn;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivSwitchAuction;

  /**
   * Two lists live here: recyclerView from slot 11 and rvBenefit from slot 13.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvBenefit;

  /**
   * In the subclass this is the root view, slot 0, not a child found by id.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvExplainData;

  @NonNull
  public final TextView tvExplainTxt;

  @NonNull
  public final TextView tvPowerTxt;

  @NonNull
  public final TextView tvStatusBtn;

  @NonNull
  public final TextView tvStatusTxt;

  @NonNull
  public final TextView tvUnlock;

  /**
   * Parameters run in alphabetical field order; same-typed views passed in swapped positions would
   * compile and bind to the wrong fields.
   */
  protected ActivityFightGroupVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout gpSwitch, LinearLayout gpSwitchAuction, ImageView icReturn, ImageView ivMore,
      ImageView ivSwitch, ImageView ivSwitchAuction, RecyclerView recyclerView,
      RecyclerView rvBenefit, SmartRefreshLayout smartRefreshLayout, TextView tvExplainData,
      TextView tvExplainTxt, TextView tvPowerTxt, TextView tvStatusBtn, TextView tvStatusTxt,
      TextView tvUnlock) {
    // The subclass passes 0, matching its lack of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.gpSwitch = gpSwitch;
    this.gpSwitchAuction = gpSwitchAuction;
    this.icReturn = icReturn;
    this.ivMore = ivMore;
    this.ivSwitch = ivSwitch;
    this.ivSwitchAuction = ivSwitchAuction;
    this.recyclerView = recyclerView;
    this.rvBenefit = rvBenefit;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvExplainData = tvExplainData;
    this.tvExplainTxt = tvExplainTxt;
    this.tvPowerTxt = tvPowerTxt;
    this.tvStatusBtn = tvStatusBtn;
    this.tvStatusTxt = tvStatusTxt;
    this.tvUnlock = tvUnlock;
  }

  @NonNull
  public static ActivityFightGroupVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFightGroupVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view is only measured against root's layout params and not
    // added.
    return ViewDataBinding.<ActivityFightGroupVipBinding>inflateInternal(inflater, R.layout.activity_fight_group_vip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFightGroupVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFightGroupVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the inflated root is detached.
    return ViewDataBinding.<ActivityFightGroupVipBinding>inflateInternal(inflater, R.layout.activity_fight_group_vip, null, false, component);
  }

  public static ActivityFightGroupVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFightGroupVipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a root inflated from activity_fight_group_vip; the base bind chooses the
    // binder by that layout id.
    return (ActivityFightGroupVipBinding)bind(component, view, R.layout.activity_fight_group_vip);
  }
}
