/*
 * Gives typed access to the views of the activity_auction_vip layout through public final fields,
 * so calling code does not look views up by id. The inflate overloads build the view tree from the
 * layout resource, and the bind overloads attach to a tree that already exists. Both paths end in
 * ViewDataBinding, which creates the concrete ActivityAuctionVipBindingImpl; that class maps the
 * views and passes them to the protected constructor. Overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take
 * one.
 */
package com.cy8.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityAuctionVipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icReturn;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvBenefit;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This is the layout's root view: the Impl fills it from slot 0 of its mapped views, the slot
   * kept for the root rather than for an id listed in sViewsWithIds.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvExplainData;

  @NonNull
  public final TextView tvExplainTxt;

  @NonNull
  public final TextView tvPowerCombo;

  @NonNull
  public final TextView tvPowerTxt;

  @NonNull
  public final TextView tvStatusBtn;

  @NonNull
  public final TextView tvStatusTxt;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final TextView tvVip1;

  @NonNull
  public final ConstraintLayout viewContent;

  /**
   * Parameters are in alphabetical order of field name, and the Impl passes them by position.
   * Swapping two parameters of the same type, such as the two RecyclerViews, would still compile
   * but bind each field to the other view.
   */
  protected ActivityAuctionVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icReturn, ImageView ivCard, ImageView ivMore, RecyclerView recyclerView,
      RecyclerView rvBenefit, NestedScrollView scrollView, SmartRefreshLayout smartRefreshLayout,
      TextView tvExplainData, TextView tvExplainTxt, TextView tvPowerCombo, TextView tvPowerTxt,
      TextView tvStatusBtn, TextView tvStatusTxt, TextView tvTitle, TextView tvUnlock,
      TextView tvVip1, ConstraintLayout viewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icReturn = icReturn;
    this.ivCard = ivCard;
    this.ivMore = ivMore;
    this.recyclerView = recyclerView;
    this.rvBenefit = rvBenefit;
    this.scrollView = scrollView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvExplainData = tvExplainData;
    this.tvExplainTxt = tvExplainTxt;
    this.tvPowerCombo = tvPowerCombo;
    this.tvPowerTxt = tvPowerTxt;
    this.tvStatusBtn = tvStatusBtn;
    this.tvStatusTxt = tvStatusTxt;
    this.tvTitle = tvTitle;
    this.tvUnlock = tvUnlock;
    this.tvVip1 = tvVip1;
    this.viewContent = viewContent;
  }

  @NonNull
  public static ActivityAuctionVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params for the inflated root; only when attachToRoot is true is
    // the new tree also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuctionVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is the single place that names the layout resource on the inflate-with-parent path, so
    // changing the layout id here must be matched in the other inflate and bind overloads.
    return ViewDataBinding.<ActivityAuctionVipBinding>inflateInternal(inflater, R.layout.activity_auction_vip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuctionVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuctionVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the tree standalone, so layout_* attributes on the
    // layout's root element have no parent to be resolved against.
    return ViewDataBinding.<ActivityAuctionVipBinding>inflateInternal(inflater, R.layout.activity_auction_vip, null, false, component);
  }

  public static ActivityAuctionVipBinding bind(@NonNull View view) {
    // This delegates with the default component so that callers never pass one directly.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuctionVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the given layout id, and the cast narrows it to
    // this type; this relies on the view tree having been inflated from activity_auction_vip.
    return (ActivityAuctionVipBinding)bind(component, view, R.layout.activity_auction_vip);
  }
}
