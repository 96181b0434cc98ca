/*
 * Abstract data binding for the layout activity_auction_my_balance_withdraw. An implementing
 * subclass passes the seventeen views to the constructor, which stores them in final fields. Every
 * static inflate and bind call ends in ViewDataBinding with this layout id. The overloads without
 * a component argument use DataBindingUtil's default component.
 */
package com.cy8.android.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;

/**
 * Typed holder for the views of R.layout.activity_auction_my_balance_withdraw. Each field is set once, in the
 * constructor.
 */
public abstract class ActivityAuctionMyBalanceWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCustomAmount;

  @NonNull
  public final ImageView icReturn;

  @NonNull
  public final ImageView ivPayIcon;

  @NonNull
  public final View lineAliPay;

  @NonNull
  public final View lineBank;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAliPay;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvWithdrawTips;

  @NonNull
  public final RelativeLayout viewCustomAmount;

  @NonNull
  public final LinearLayout viewInfo;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. Each view
   * argument is stored in the field of the same name.
   */
  protected ActivityAuctionMyBalanceWithdrawBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etCustomAmount, ImageView icReturn, ImageView ivPayIcon,
      View lineAliPay, View lineBank, RecyclerView recyclerView, TextView tvAliPay,
      TextView tvBalance, TextView tvBank, TextView tvConfirm, TextView tvName, TextView tvNumber,
      TextView tvRecord, TextView tvTip, TextView tvWithdrawTips, RelativeLayout viewCustomAmount,
      LinearLayout viewInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCustomAmount = etCustomAmount;
    this.icReturn = icReturn;
    this.ivPayIcon = ivPayIcon;
    this.lineAliPay = lineAliPay;
    this.lineBank = lineBank;
    this.recyclerView = recyclerView;
    this.tvAliPay = tvAliPay;
    this.tvBalance = tvBalance;
    this.tvBank = tvBank;
    this.tvConfirm = tvConfirm;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvRecord = tvRecord;
    this.tvTip = tvTip;
    this.tvWithdrawTips = tvWithdrawTips;
    this.viewCustomAmount = viewCustomAmount;
    this.viewInfo = viewInfo;
  }

  /**
   * When attachToRoot is true, the layout is added to root. A non-null root also supplies the
   * layout params of the inflated root view.
   */
  @NonNull
  public static ActivityAuctionMyBalanceWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuctionMyBalanceWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding. The explicit type argument
    // fixes the return type without a cast.
    return ViewDataBinding.<ActivityAuctionMyBalanceWithdrawBinding>inflateInternal(inflater, R.layout.activity_auction_my_balance_withdraw, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is unattached and takes no layout params from a
   * container.
   */
  @NonNull
  public static ActivityAuctionMyBalanceWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuctionMyBalanceWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityAuctionMyBalanceWithdrawBinding>inflateInternal(inflater, R.layout.activity_auction_my_balance_withdraw, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout, using the default component.
   */
  public static ActivityAuctionMyBalanceWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuctionMyBalanceWithdrawBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binder for this layout, and the result is cast to this type.
    return (ActivityAuctionMyBalanceWithdrawBinding)bind(component, view, R.layout.activity_auction_my_balance_withdraw);
  }
}
