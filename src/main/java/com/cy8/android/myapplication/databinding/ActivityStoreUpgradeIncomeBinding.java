/*
 * Declares the typed view fields for the income-list layout and the static entry points that
 * create its binding. The inflate overloads inflate R.layout.activity_store_upgrade_income and
 * return the binding made for it, while bind wraps a view tree already inflated from that layout.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones. A subclass supplies the views through the protected constructor.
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
 * Typed holder for the views of R.layout.activity_store_upgrade_income. Each field is set once, in the
 * constructor.
 */
public abstract class ActivityStoreUpgradeIncomeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView baseList;

  @NonNull
  public final SmartRefreshLayout baseSmart;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final TextView tvIncomeToday;

  @NonNull
  public final TextView tvIncomeYesterday;

  /**
   * Stores the views a subclass has already found, as passed, after the ViewDataBinding
   * constructor has received _localFieldCount.
   */
  protected ActivityStoreUpgradeIncomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView baseList, SmartRefreshLayout baseSmart, ImageView ivReturn,
      TextView tvIncomeToday, TextView tvIncomeYesterday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseList = baseList;
    this.baseSmart = baseSmart;
    this.ivReturn = ivReturn;
    this.tvIncomeToday = tvIncomeToday;
    this.tvIncomeYesterday = tvIncomeYesterday;
  }

  /**
   * With a non-null root and attachToRoot true, the inflated view is added to root; otherwise root
   * only supplies layout parameters.
   */
  @NonNull
  public static ActivityStoreUpgradeIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreUpgradeIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this fixed layout id and returns its binding, typed by the explicit
    // type argument.
    return ViewDataBinding.<ActivityStoreUpgradeIncomeBinding>inflateInternal(inflater, R.layout.activity_store_upgrade_income, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view returned is detached and has no parent layout parameters.
   */
  @NonNull
  public static ActivityStoreUpgradeIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreUpgradeIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStoreUpgradeIncomeBinding>inflateInternal(inflater, R.layout.activity_store_upgrade_income, null, false, component);
  }

  /**
   * view must come from R.layout.activity_store_upgrade_income, because that layout id is passed
   * on unchanged.
   */
  public static ActivityStoreUpgradeIncomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoreUpgradeIncomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the ViewDataBinding returned for the fixed layout id to this type.
    return (ActivityStoreUpgradeIncomeBinding)bind(component, view, R.layout.activity_store_upgrade_income);
  }
}
