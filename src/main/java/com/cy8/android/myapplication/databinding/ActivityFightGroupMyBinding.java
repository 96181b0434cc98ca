/*
 * Gives typed access to the views of the activity_fight_group_my layout through public final
 * fields, each assigned once in the protected constructor. Callers obtain an instance through the
 * static inflate overloads, which build the tree from the layout resource, or the bind overloads,
 * which wrap an existing tree. Both routes go through ViewDataBinding, which creates the concrete
 * subclass and supplies the views it located. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that accept one.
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

import com.cy8.android.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The class is abstract, so the static methods below are the way to get an instance; each returns
 * the subclass that the base class creates for this layout.
 */
public abstract class ActivityFightGroupMyBinding extends ViewDataBinding {
  /**
   * flOrder1 to flOrder4 share one type and differ only by id, so only their position in the
   * constructor tells them apart.
   */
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

  /**
   * This field sits next to ivBg with the same type, so their order in the constructor arguments
   * decides which view each one holds.
   */
  @NonNull
  public final ImageView ivBg2;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTravelFreelyCard;

  /**
   * The layout's refresh container is held as a field like the other views, so calling code can
   * reach it directly without looking it up by id.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAccumulateTxt;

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
  public final TextView tvMallProfit;

  @NonNull
  public final TextView tvMoneyTxt;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvReceived;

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

  /**
   * This field is declared as LinearLayout, so LinearLayout methods are available on it without a
   * cast.
   */
  @NonNull
  public final LinearLayout view1;

  @NonNull
  public final LinearLayout viewAssets;

  @NonNull
  public final ConstraintLayout viewBottom;

  @NonNull
  public final RelativeLayout viewProfit;

  @NonNull
  public final RelativeLayout viewTop;

  /**
   * Parameters run in alphabetical order of field name, and callers must pass views in exactly
   * this order. Many neighbours share a type, for example the four FrameLayouts and the many
   * TextViews, so a misplaced argument compiles and fails only by showing data in the wrong view.
   */
  protected ActivityFightGroupMyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flOrder1, FrameLayout flOrder2, FrameLayout flOrder3,
      FrameLayout flOrder4, ImageView ivBg, ImageView ivBg2, ImageView ivCoupon, ImageView ivReturn,
      ImageView ivSetting, ImageView ivTravelFreelyCard, SmartRefreshLayout smartRefreshLayout,
      TextView tvAccumulateTxt, TextView tvBalance, TextView tvBalanceTxt, TextView tvExplainData,
      TextView tvExplainTxt, TextView tvFutureTxt, TextView tvGoTransfer, TextView tvGoWithdraw,
      TextView tvMallProfit, TextView tvMoneyTxt, TextView tvOrderCount, TextView tvReceived,
      TextView tvStatusBtn, TextView tvStatusTxt, TextView tvTitle, TextView tvTitleBottom,
      TextView tvTotalProfit, TextView tvVip1, TextView tvWaitRecord, LinearLayout view1,
      LinearLayout viewAssets, ConstraintLayout viewBottom, RelativeLayout viewProfit,
      RelativeLayout viewTop) {
    // The base class stores the component, root and observable-field count before any view field
    // below is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.flOrder1 = flOrder1;
    this.flOrder2 = flOrder2;
    this.flOrder3 = flOrder3;
    this.flOrder4 = flOrder4;
    this.ivBg = ivBg;
    this.ivBg2 = ivBg2;
    this.ivCoupon = ivCoupon;
    this.ivReturn = ivReturn;
    this.ivSetting = ivSetting;
    this.ivTravelFreelyCard = ivTravelFreelyCard;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAccumulateTxt = tvAccumulateTxt;
    this.tvBalance = tvBalance;
    this.tvBalanceTxt = tvBalanceTxt;
    this.tvExplainData = tvExplainData;
    this.tvExplainTxt = tvExplainTxt;
    this.tvFutureTxt = tvFutureTxt;
    this.tvGoTransfer = tvGoTransfer;
    this.tvGoWithdraw = tvGoWithdraw;
    this.tvMallProfit = tvMallProfit;
    this.tvMoneyTxt = tvMoneyTxt;
    this.tvOrderCount = tvOrderCount;
    this.tvReceived = tvReceived;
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
    this.viewProfit = viewProfit;
    this.viewTop = viewTop;
  }

  @NonNull
  public static ActivityFightGroupMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFightGroupMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This names the layout resource for the inflate-with-parent path; it must match the id used
    // by the other inflate and bind overloads.
    return ViewDataBinding.<ActivityFightGroupMyBinding>inflateInternal(inflater, R.layout.activity_fight_group_my, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFightGroupMyBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the no-parent form, which adds the default component and forwards.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFightGroupMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach leave the tree standalone, so layout_* attributes on the root
    // element are not resolved against a parent.
    return ViewDataBinding.<ActivityFightGroupMyBinding>inflateInternal(inflater, R.layout.activity_fight_group_my, null, false, component);
  }

  public static ActivityFightGroupMyBinding bind(@NonNull View view) {
    // This delegates with the default component so that callers never pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFightGroupMyBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind is cast to this type, which relies on the view tree having been
    // inflated from activity_fight_group_my.
    return (ActivityFightGroupMyBinding)bind(component, view, R.layout.activity_fight_group_my);
  }
}
