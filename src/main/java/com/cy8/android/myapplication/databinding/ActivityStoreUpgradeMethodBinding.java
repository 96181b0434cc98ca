/*
 * Holds the three views of the method-page layout, an ImageView, a TextView and a WebView. It
 * offers the static inflate and bind entry points that produce a binding for
 * R.layout.activity_store_upgrade_method. Overloads without a component argument delegate to the
 * deprecated ones with DataBindingUtil.getDefaultComponent(). Instances come from a subclass
 * through the protected constructor.
 */
package com.cy8.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cy8.android.myapplication.R;

/**
 * Typed holder for the views of R.layout.activity_store_upgrade_method. Each field is set once, in the
 * constructor.
 */
public abstract class ActivityStoreUpgradeMethodBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * Stores the given views as passed, after the ViewDataBinding constructor has run.
   */
  protected ActivityStoreUpgradeMethodBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivReturn, TextView tvTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivReturn = ivReturn;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  /**
   * attachToRoot adds the inflated view to root only when root is non-null; otherwise root just
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityStoreUpgradeMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreUpgradeMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this fixed layout id and returns the binding typed as this class.
    return ViewDataBinding.<ActivityStoreUpgradeMethodBinding>inflateInternal(inflater, R.layout.activity_store_upgrade_method, root, attachToRoot, component);
  }

  /**
   * There is no parent, so the inflated view comes back detached.
   */
  @NonNull
  public static ActivityStoreUpgradeMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreUpgradeMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStoreUpgradeMethodBinding>inflateInternal(inflater, R.layout.activity_store_upgrade_method, null, false, component);
  }

  /**
   * view must have been inflated from R.layout.activity_store_upgrade_method, since that layout id
   * is passed on unchanged.
   */
  public static ActivityStoreUpgradeMethodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoreUpgradeMethodBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the generic ViewDataBinding result to this type.
    return (ActivityStoreUpgradeMethodBinding)bind(component, view, R.layout.activity_store_upgrade_method);
  }
}
