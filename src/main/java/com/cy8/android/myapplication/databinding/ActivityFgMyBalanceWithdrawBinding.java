/*
 * Gives typed access to the views of the activity_fg_my_balance_withdraw layout through public
 * final fields. inflate creates the tree from the layout resource, and bind wraps a tree that
 * already exists. Both go through ViewDataBinding, which builds
 * ActivityFgMyBalanceWithdrawBindingImpl; that class finds each view and hands it to the protected
 * constructor. The root LinearLayout is not one of these fields, and callers reach it through
 * getRoot(). Overloads without a component argument forward DataBindingUtil.getDefaultComponent()
 * to the deprecated ones.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;

public abstract class ActivityFgMyBalanceWithdrawBinding extends ViewDataBinding {
  /**
   * This is a ConstraintLayout helper that positions other views and is not a widget the user
   * sees; it is held here like any other id-tagged view.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * This is the only editable input in this binding; the Impl fills it from slot 13.
   */
  @NonNull
  public final EditText etCustomAmount;

  @NonNull
  public final ImageView icReturn;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgTop;

  @NonNull
  public final ImageView ivPayIcon;

  /**
   * This field and lineBank are typed as plain View, so only base View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View lineAliPay;

  @NonNull
  public final View lineBank;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAliPay;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceTxt;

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
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWithdrawTips;

  @NonNull
  public final TextView tvWithdrawTipsTxt;

  @NonNull
  public final TextView tvWithdrawTxt;

  /**
   * The Impl fills this from slot 11, and the EditText in slot 13 is a separate field rather than
   * reached through this container.
   */
  @NonNull
  public final RelativeLayout viewCustomAmount;

  @NonNull
  public final LinearLayout viewInfo;

  /**
   * Parameters follow alphabetical field order, and the Impl supplies them by position from its
   * bindings array. Inserting or reordering a parameter means changing the argument list there as
   * well, or views of the same type will be crossed silently.
   */
  protected ActivityFgMyBalanceWithdrawBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, EditText etCustomAmount, ImageView icReturn,
      ImageView ivBg, ImageView ivBgTop, ImageView ivPayIcon, View lineAliPay, View lineBank,
      RecyclerView recyclerView, TextView tv1, TextView tvAliPay, TextView tvBalance,
      TextView tvBalanceTxt, TextView tvBank, TextView tvConfirm, TextView tvName, TextView tvNumber,
      TextView tvRecord, TextView tvTip, TextView tvTitle, TextView tvWithdrawTips,
      TextView tvWithdrawTipsTxt, TextView tvWithdrawTxt, RelativeLayout viewCustomAmount,
      LinearLayout viewInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.etCustomAmount = etCustomAmount;
    this.icReturn = icReturn;
    this.ivBg = ivBg;
    this.ivBgTop = ivBgTop;
    this.ivPayIcon = ivPayIcon;
    this.lineAliPay = lineAliPay;
    this.lineBank = lineBank;
    this.recyclerView = recyclerView;
    this.tv1 = tv1;
    this.tvAliPay = tvAliPay;
    this.tvBalance = tvBalance;
    this.tvBalanceTxt = tvBalanceTxt;
    this.tvBank = tvBank;
    this.tvConfirm = tvConfirm;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvRecord = tvRecord;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvWithdrawTips = tvWithdrawTips;
    this.tvWithdrawTipsTxt = tvWithdrawTipsTxt;
    this.tvWithdrawTxt = tvWithdrawTxt;
    this.viewCustomAmount = viewCustomAmount;
    this.viewInfo = viewInfo;
  }

  @NonNull
  public static ActivityFgMyBalanceWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFgMyBalanceWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is the one place on this path that names the layout resource; the other overloads and
    // bind use the same id.
    return ViewDataBinding.<ActivityFgMyBalanceWithdrawBinding>inflateInternal(inflater, R.layout.activity_fg_my_balance_withdraw, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFgMyBalanceWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the no-parent form, which forwards the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFgMyBalanceWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach leave the tree unattached, and the root's layout_* attributes
    // are not resolved against any parent.
    return ViewDataBinding.<ActivityFgMyBalanceWithdrawBinding>inflateInternal(inflater, R.layout.activity_fg_my_balance_withdraw, null, false, component);
  }

  public static ActivityFgMyBalanceWithdrawBinding bind(@NonNull View view) {
    // This delegates so that callers need not supply a component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFgMyBalanceWithdrawBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view tree coming from activity_fg_my_balance_withdraw, the layout id
    // passed to the base bind.
    return (ActivityFgMyBalanceWithdrawBinding)bind(component, view, R.layout.activity_fg_my_balance_withdraw);
  }
}
