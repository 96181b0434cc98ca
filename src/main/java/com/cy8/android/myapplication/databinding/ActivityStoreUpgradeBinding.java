/*
 * Declares typed references to twenty-seven views of the store upgrade layout, and static entry
 * points that inflate that layout or bind an existing view. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal with R.layout.activity_store_upgrade. bind casts the result of
 * ViewDataBinding.bind for the same layout id. A subclass must set every field once through the
 * protected constructor.
 */
package com.cy8.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.view.BlockTextSwitcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed holder for the views of R.layout.activity_store_upgrade. Each field is set once, in the
 * constructor.
 */
public abstract class ActivityStoreUpgradeBinding extends ViewDataBinding {
  /**
   * iv1 to iv5 are five separate ImageView fields, not an array; code that walks them must name
   * each.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivCardUsing;

  @NonNull
  public final ImageView ivCastle;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivReturn;

  /**
   * The only ProgressBar in the binding.
   */
  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Named refreshLayout here, unlike the smartRefreshLayout field in the fight-group bindings.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCandy;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvUpgrade;

  /**
   * Typed as the app's own BlockTextSwitcher rather than a TextView, so TextView calls on it
   * compile only if that class provides them.
   */
  @NonNull
  public final BlockTextSwitcher tvUseCard;

  @NonNull
  public final LinearLayout viewBg1;

  @NonNull
  public final LinearLayout viewBg2;

  /**
   * A plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewDot;

  @NonNull
  public final LinearLayout viewIncome;

  /**
   * Takes all 27 views in alphabetical field order. A subclass passing same-typed views out of
   * order, such as iv1 and iv2, would compile but bind the wrong fields.
   */
  protected ActivityStoreUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4, ImageView iv5, ImageView ivCard,
      ImageView ivCardUsing, ImageView ivCastle, ImageView ivInvite, ImageView ivMain,
      ImageView ivNotice, ImageView ivReturn, ProgressBar pbProgress, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TextView tvCandy, TextView tvDate, TextView tvIncome,
      TextView tvName, TextView tvProgress, TextView tvReceive, TextView tvUpgrade,
      BlockTextSwitcher tvUseCard, LinearLayout viewBg1, LinearLayout viewBg2, View viewDot,
      LinearLayout viewIncome) {
    // _localFieldCount goes to the base class; the fields below are never reassigned after this
    // constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.ivCard = ivCard;
    this.ivCardUsing = ivCardUsing;
    this.ivCastle = ivCastle;
    this.ivInvite = ivInvite;
    this.ivMain = ivMain;
    this.ivNotice = ivNotice;
    this.ivReturn = ivReturn;
    this.pbProgress = pbProgress;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvCandy = tvCandy;
    this.tvDate = tvDate;
    this.tvIncome = tvIncome;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvReceive = tvReceive;
    this.tvUpgrade = tvUpgrade;
    this.tvUseCard = tvUseCard;
    this.viewBg1 = viewBg1;
    this.viewBg2 = viewBg2;
    this.viewDot = viewDot;
    this.viewIncome = viewIncome;
  }

  @NonNull
  public static ActivityStoreUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params and the inflated view is not
    // added to it.
    return ViewDataBinding.<ActivityStoreUpgradeBinding>inflateInternal(inflater, R.layout.activity_store_upgrade, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoreUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated view detached, with no parent layout params.
    return ViewDataBinding.<ActivityStoreUpgradeBinding>inflateInternal(inflater, R.layout.activity_store_upgrade, null, false, component);
  }

  public static ActivityStoreUpgradeBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoreUpgradeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only if view is the root of an activity_store_upgrade layout, since the
    // base bind picks the binder by layout id.
    return (ActivityStoreUpgradeBinding)bind(component, view, R.layout.activity_store_upgrade);
  }
}
