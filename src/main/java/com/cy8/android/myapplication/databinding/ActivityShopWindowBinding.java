/*
 * Holds typed references to the views of layout activity_shop_window and provides the static
 * inflate and bind entry points for it. Both entry points go through the data binding runtime. The
 * runtime builds the concrete subclass and passes the views it located to the protected
 * constructor, which stores them in public final fields. The class itself keeps no binding state.
 */
package com.cy8.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityShopWindowBinding extends ViewDataBinding {
  /**
   * Fields are in alphabetical order of name, and the constructor parameters follow the same
   * order. The subclass fills them by position, so a new view must be inserted at the same place
   * in both lists.
   */
  @NonNull
  public final FrameLayout flComplete;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final FrameLayout flDelivered;

  @NonNull
  public final FrameLayout flRefund;

  @NonNull
  public final FrameLayout flWillDelivered;

  /**
   * Typed as RoundedImageView, so the library's rounding setters are available without a cast. The
   * same applies to ivShop.
   */
  @NonNull
  public final RoundedImageView imgPoster;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final RoundedImageView ivShop;

  @NonNull
  public final ImageView ivShopUpgrade;

  /**
   * Typed as SmartRefreshLayout, so refresh and load listeners can be attached directly.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvChooseCenter;

  @NonNull
  public final TextView tvChooseNum;

  @NonNull
  public final TextView tvCurrentLevel;

  @NonNull
  public final TextView tvMyStore;

  @NonNull
  public final TextView tvOnSale;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvWait;

  @NonNull
  public final TextView tvWarehouse;

  @NonNull
  public final LinearLayout viewTitle;

  /**
   * Receives views that the subclass has already cast. _localFieldCount is the number of
   * observable fields tracked, and the subclass passes 0.
   */
  protected ActivityShopWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flComplete, FrameLayout flDelete, FrameLayout flDelivered,
      FrameLayout flRefund, FrameLayout flWillDelivered, RoundedImageView imgPoster,
      ImageView ivBack, ImageView ivOrder, RoundedImageView ivShop, ImageView ivShopUpgrade,
      SmartRefreshLayout refresh, TextView tvAmount, TextView tvAuth, TextView tvChoose,
      TextView tvChooseCenter, TextView tvChooseNum, TextView tvCurrentLevel, TextView tvMyStore,
      TextView tvOnSale, TextView tvShopName, TextView tvToday, TextView tvWait,
      TextView tvWarehouse, LinearLayout viewTitle) {
    // Initialises the superclass first, so getRoot() returns the root view that was passed in.
    super(_bindingComponent, _root, _localFieldCount);
    this.flComplete = flComplete;
    this.flDelete = flDelete;
    this.flDelivered = flDelivered;
    this.flRefund = flRefund;
    this.flWillDelivered = flWillDelivered;
    this.imgPoster = imgPoster;
    this.ivBack = ivBack;
    this.ivOrder = ivOrder;
    this.ivShop = ivShop;
    this.ivShopUpgrade = ivShopUpgrade;
    this.refresh = refresh;
    this.tvAmount = tvAmount;
    this.tvAuth = tvAuth;
    this.tvChoose = tvChoose;
    this.tvChooseCenter = tvChooseCenter;
    this.tvChooseNum = tvChooseNum;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvMyStore = tvMyStore;
    this.tvOnSale = tvOnSale;
    this.tvShopName = tvShopName;
    this.tvToday = tvToday;
    this.tvWait = tvWait;
    this.tvWarehouse = tvWarehouse;
    this.viewTitle = viewTitle;
  }

  /**
   * Inflates into an optional parent using the default component. root supplies layout parameters,
   * and attachToRoot decides whether the tree is added to root.
   */
  @NonNull
  public static ActivityShopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_shop_window and returns the binding that the
    // runtime builds for it. The type argument removes the need for a cast.
    return ViewDataBinding.<ActivityShopWindowBinding>inflateInternal(inflater, R.layout.activity_shop_window, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, which suits setContentView.
   */
  @NonNull
  public static ActivityShopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated root is detached until the caller
    // attaches it.
    return ViewDataBinding.<ActivityShopWindowBinding>inflateInternal(inflater, R.layout.activity_shop_window, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityShopWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShopWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast from the general ViewDataBinding type. It assumes view came from activity_shop_window.
    return (ActivityShopWindowBinding)bind(component, view, R.layout.activity_shop_window);
  }
}
