/*
 * Abstract data binding for the goods SKU dialog layout, exposing its seven views as final fields
 * plus static factories. The inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which inflate
 * R.layout.dialog_fg_goods_sku through ViewDataBinding.inflateInternal. The bind overloads wrap a
 * view that already holds that layout. The concrete object is a DialogFgGoodsSkuBindingImpl, whose
 * constructor supplies the views to the constructor here.
 */
package com.cy8.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.view.SkuSelectScrollView;

/**
 * Typed holder for the views of R.layout.dialog_fg_goods_sku. Each field is set once, in the
 * constructor.
 */
public abstract class DialogFgGoodsSkuBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView diaCountTx;

  @NonNull
  public final ImageButton ibSkuClose;

  @NonNull
  public final ImageView ivSkuLogo;

  @NonNull
  public final SkuSelectScrollView scrollSkuList;

  @NonNull
  public final TextView speNameTx;

  @NonNull
  public final TextView tvPrice;

  /**
   * _localFieldCount is how many observable fields the subclass tracks;
   * DialogFgGoodsSkuBindingImpl passes 0.
   */
  protected DialogFgGoodsSkuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, TextView diaCountTx, ImageButton ibSkuClose, ImageView ivSkuLogo,
      SkuSelectScrollView scrollSkuList, TextView speNameTx, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.diaCountTx = diaCountTx;
    this.ibSkuClose = ibSkuClose;
    this.ivSkuLogo = ivSkuLogo;
    this.scrollSkuList = scrollSkuList;
    this.speNameTx = speNameTx;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static DialogFgGoodsSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only lends layout parameters and the caller adds the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFgGoodsSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFgGoodsSkuBinding>inflateInternal(inflater, R.layout.dialog_fg_goods_sku, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFgGoodsSkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFgGoodsSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated detached and without parent layout parameters.
    return ViewDataBinding.<DialogFgGoodsSkuBinding>inflateInternal(inflater, R.layout.dialog_fg_goods_sku, null, false, component);
  }

  public static DialogFgGoodsSkuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFgGoodsSkuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind returns the base binding type, so it is cast to this layout's type; the
    // view must be this layout's root.
    return (DialogFgGoodsSkuBinding)bind(component, view, R.layout.dialog_fg_goods_sku);
  }
}
