/*
 * Typed view holder for the travel-card layout. Its fields are two ImageViews, a RecyclerView, a
 * SmartRefreshLayout and five TextViews. The inflate overloads build a binding from
 * R.layout.activity_travel_card, and bind wraps a tree already inflated from it. Overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.cy8.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed holder for the views of R.layout.activity_travel_card. Each field is set once, in the
 * constructor.
 */
public abstract class ActivityTravelCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icReturn;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * In this layout this is the root view itself, found at slot 0 by the subclass.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvExplainTxt;

  @NonNull
  public final TextView tvStatusBtn;

  @NonNull
  public final TextView tvStatusTxt;

  @NonNull
  public final TextView tvTipTxt;

  @NonNull
  public final TextView tvUnlock;

  /**
   * Parameters follow the alphabetical field order; two TextViews passed in swapped order would
   * compile and bind the wrong views.
   */
  protected ActivityTravelCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icReturn, ImageView ivMore, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, TextView tvExplainTxt, TextView tvStatusBtn,
      TextView tvStatusTxt, TextView tvTipTxt, TextView tvUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icReturn = icReturn;
    this.ivMore = ivMore;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvExplainTxt = tvExplainTxt;
    this.tvStatusBtn = tvStatusBtn;
    this.tvStatusTxt = tvStatusTxt;
    this.tvTipTxt = tvTipTxt;
    this.tvUnlock = tvUnlock;
  }

  /**
   * With a non-null root and attachToRoot true, the inflated view is added to root; otherwise root
   * only supplies layout parameters.
   */
  @NonNull
  public static ActivityTravelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTravelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this fixed layout id and returns its binding typed as this class.
    return ViewDataBinding.<ActivityTravelCardBinding>inflateInternal(inflater, R.layout.activity_travel_card, root, attachToRoot, component);
  }

  /**
   * There is no parent, so the inflated view comes back detached.
   */
  @NonNull
  public static ActivityTravelCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTravelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTravelCardBinding>inflateInternal(inflater, R.layout.activity_travel_card, null, false, component);
  }

  /**
   * view must have been inflated from R.layout.activity_travel_card, since that layout id is
   * passed on unchanged.
   */
  public static ActivityTravelCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTravelCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the ViewDataBinding result to this type.
    return (ActivityTravelCardBinding)bind(component, view, R.layout.activity_travel_card);
  }
}
