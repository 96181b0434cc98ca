/*
 * Holds typed references to the views of layout activity_my_lucky_auction and provides the static
 * entry points that create them. A caller either inflates the layout through an inflate overload
 * or wraps an already inflated view with bind. Both paths end in the data binding runtime, which
 * builds a concrete subclass and passes the views it found to the protected constructor. The
 * abstract class only stores those views in public final fields, and the subclass handles dirty
 * tracking and rebinding. The references never change after construction, so callers read them
 * directly instead of looking views up by id.
 */
package com.cy8.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityMyLuckyAuctionBinding extends ViewDataBinding {
  /**
   * Fields are in alphabetical order of name, and the constructor parameters follow the same
   * order. Views are passed by position, so a new view must be inserted at the same place in both
   * the field list and the parameter list, or a neighbouring field receives it.
   */
  @NonNull
  public final RecyclerView baseList;

  @NonNull
  public final SmartRefreshLayout baseSmart;

  @NonNull
  public final FrameLayout flOrder1;

  @NonNull
  public final FrameLayout flOrder2;

  @NonNull
  public final FrameLayout flOrder3;

  @NonNull
  public final FrameLayout flOrder4;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBg2;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final TextView tvAccumulateTxt;

  @NonNull
  public final TextView tvAllOrder;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceTxt;

  @NonNull
  public final TextView tvExplainData;

  @NonNull
  public final TextView tvExplainTxt;

  @NonNull
  public final TextView tvFutureTxt;

  @NonNull
  public final TextView tvGoTransfer;

  @NonNull
  public final TextView tvGoWithdraw;

  @NonNull
  public final TextView tvLikeTitle;

  @NonNull
  public final TextView tvMallProfit;

  @NonNull
  public final TextView tvMallProfitTxt;

  @NonNull
  public final TextView tvMoneyTxt;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvReceived;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreTxt;

  @NonNull
  public final TextView tvStatusBtn;

  @NonNull
  public final TextView tvStatusTxt;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleBottom;

  @NonNull
  public final TextView tvTotalProfit;

  @NonNull
  public final TextView tvVip1;

  @NonNull
  public final TextView tvWaitRecord;

  @NonNull
  public final LinearLayout view1;

  @NonNull
  public final LinearLayout viewAssets;

  @NonNull
  public final ConstraintLayout viewBottom;

  @NonNull
  public final ConstraintLayout viewLike;

  @NonNull
  public final ConstraintLayout viewProfit;

  @NonNull
  public final RelativeLayout viewTip;

  @NonNull
  public final RelativeLayout viewTop;

  /**
   * Every view arrives already resolved and cast by the subclass, so a wrong position or type
   * fails there and not here. _localFieldCount is the number of observable fields the binding
   * tracks. The subclass passes 0 for it.
   */
  protected ActivityMyLuckyAuctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView baseList, SmartRefreshLayout baseSmart, FrameLayout flOrder1,
      FrameLayout flOrder2, FrameLayout flOrder3, FrameLayout flOrder4, ImageView ivBg,
      ImageView ivBg2, ImageView ivCoupon, ImageView ivReturn, ImageView ivSetting,
      TextView tvAccumulateTxt, TextView tvAllOrder, TextView tvBalance, TextView tvBalanceTxt,
      TextView tvExplainData, TextView tvExplainTxt, TextView tvFutureTxt, TextView tvGoTransfer,
      TextView tvGoWithdraw, TextView tvLikeTitle, TextView tvMallProfit, TextView tvMallProfitTxt,
      TextView tvMoneyTxt, TextView tvOrderCount, TextView tvReceived, TextView tvScore,
      TextView tvScoreTxt, TextView tvStatusBtn, TextView tvStatusTxt, TextView tvTitle,
      TextView tvTitleBottom, TextView tvTotalProfit, TextView tvVip1, TextView tvWaitRecord,
      LinearLayout view1, LinearLayout viewAssets, ConstraintLayout viewBottom,
      ConstraintLayout viewLike, ConstraintLayout viewProfit, RelativeLayout viewTip,
      RelativeLayout viewTop) {
    // The superclass is initialised first. It keeps the root view that getRoot() later returns,
    // along with the binding component.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseList = baseList;
    this.baseSmart = baseSmart;
    this.flOrder1 = flOrder1;
    this.flOrder2 = flOrder2;
    this.flOrder3 = flOrder3;
    this.flOrder4 = flOrder4;
    this.ivBg = ivBg;
    this.ivBg2 = ivBg2;
    this.ivCoupon = ivCoupon;
    this.ivReturn = ivReturn;
    this.ivSetting = ivSetting;
    this.tvAccumulateTxt = tvAccumulateTxt;
    this.tvAllOrder = tvAllOrder;
    this.tvBalance = tvBalance;
    this.tvBalanceTxt = tvBalanceTxt;
    this.tvExplainData = tvExplainData;
    this.tvExplainTxt = tvExplainTxt;
    this.tvFutureTxt = tvFutureTxt;
    this.tvGoTransfer = tvGoTransfer;
    this.tvGoWithdraw = tvGoWithdraw;
    this.tvLikeTitle = tvLikeTitle;
    this.tvMallProfit = tvMallProfit;
    this.tvMallProfitTxt = tvMallProfitTxt;
    this.tvMoneyTxt = tvMoneyTxt;
    this.tvOrderCount = tvOrderCount;
    this.tvReceived = tvReceived;
    this.tvScore = tvScore;
    this.tvScoreTxt = tvScoreTxt;
    this.tvStatusBtn = tvStatusBtn;
    this.tvStatusTxt = tvStatusTxt;
    this.tvTitle = tvTitle;
    this.tvTitleBottom = tvTitleBottom;
    this.tvTotalProfit = tvTotalProfit;
    this.tvVip1 = tvVip1;
    this.tvWaitRecord = tvWaitRecord;
    this.view1 = view1;
    this.viewAssets = viewAssets;
    this.viewBottom = viewBottom;
    this.viewLike = viewLike;
    this.viewProfit = viewProfit;
    this.viewTip = viewTip;
    this.viewTop = viewTop;
  }

  /**
   * Usual entry point when inflating into a parent. root supplies layout parameters, and
   * attachToRoot decides whether the inflated tree is also added to root. The call forwards to the
   * component overload with the process-wide default component, which stays null unless one was
   * set through DataBindingUtil.
   */
  @NonNull
  public static ActivityMyLuckyAuctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyLuckyAuctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_my_lucky_auction and returns the binding that the
    // runtime builds for that layout. The explicit type argument fixes the return type, so no cast
    // is needed.
    return ViewDataBinding.<ActivityMyLuckyAuctionBinding>inflateInternal(inflater, R.layout.activity_my_lucky_auction, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, which suits setContentView. The result is attached nowhere until the
   * caller attaches it.
   */
  @NonNull
  public static ActivityMyLuckyAuctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyLuckyAuctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the root view gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityMyLuckyAuctionBinding>inflateInternal(inflater, R.layout.activity_my_lucky_auction, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout and uses the default component.
   */
  public static ActivityMyLuckyAuctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyLuckyAuctionBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime's bind returns the general ViewDataBinding type, hence the cast. The cast relies
    // on view having been inflated from activity_my_lucky_auction.
    return (ActivityMyLuckyAuctionBinding)bind(component, view, R.layout.activity_my_lucky_auction);
  }
}
