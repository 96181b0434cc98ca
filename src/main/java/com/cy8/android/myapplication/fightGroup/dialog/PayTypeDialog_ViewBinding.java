/*
 * Wires PayTypeDialog's views to its fields and clicks. The constructor looks up each required
 * view in the source hierarchy, stores it on the dialog, and attaches a debouncing listener that
 * forwards to onViewClicked for the six pay rows, the close icon and the pay button. Each
 * clickable view is also kept in a field here so unbind can detach its listener. unbind clears the
 * dialog's fields and those listeners, and may run only once.
 */
package com.cy8.android.myapplication.fightGroup.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class PayTypeDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as released.
   */
  private PayTypeDialog target;

  private View viewBalanceView;

  private View viewCandyView;

  private View viewWechatView;

  private View viewAliView;

  private View viewBankView;

  private View viewFlashView;

  /**
   * The close icon and pay button are bound only for clicks, with no field on the dialog, so these
   * references exist just for unbind.
   */
  private View ivCloseView;

  private View tvPayView;

  /**
   * Binds against the window's decor view, so the dialog's content must already be set, otherwise
   * a required lookup throws.
   */
  public PayTypeDialog_ViewBinding(PayTypeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayTypeDialog_ViewBinding(final PayTypeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is missing from the layout,
    // so a renamed id fails here at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.view_balance, "field 'viewBalance' and method 'onViewClicked'");
    target.viewBalance = view;
    viewBalanceView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // returns to its queue, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked tells the rows apart by its id.
        target.onViewClicked(p0);
      }
    });
    // Looked up with a type check, so a view of another class under this id makes the lookup
    // throw.
    target.tvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_balance_amount, "field 'tvBalanceAmount'", TextView.class);
    target.ivBalanceStatus = Utils.findRequiredViewAsType(source, R.id.iv_balance_status, "field 'ivBalanceStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_candy, "field 'viewCandy' and method 'onViewClicked'");
    target.viewCandy = view;
    viewCandyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCandyAmount = Utils.findRequiredViewAsType(source, R.id.tv_candy_amount, "field 'tvCandyAmount'", TextView.class);
    target.ivCandyStatus = Utils.findRequiredViewAsType(source, R.id.iv_candy_status, "field 'ivCandyStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_wechat, "field 'viewWechat' and method 'onViewClicked'");
    target.viewWechat = view;
    viewWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWechatStatus = Utils.findRequiredViewAsType(source, R.id.iv_wechat_status, "field 'ivWechatStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_ali, "field 'viewAli' and method 'onViewClicked'");
    target.viewAli = view;
    viewAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAliStatus = Utils.findRequiredViewAsType(source, R.id.iv_ali_status, "field 'ivAliStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_bank, "field 'viewBank' and method 'onViewClicked'");
    target.viewBank = view;
    viewBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBankStatus = Utils.findRequiredViewAsType(source, R.id.iv_bank_status, "field 'ivBankStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_flash, "field 'viewFlash' and method 'onViewClicked'");
    target.viewFlash = view;
    viewFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFlashStatus = Utils.findRequiredViewAsType(source, R.id.iv_flash_status, "field 'ivFlashStatus'", ImageView.class);
    // Only the listener is bound here; no dialog field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears in two steps: first the dialog's view fields, then each stored view's listener.
   */
  @Override
  public void unbind() {
    PayTypeDialog target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBalance = null;
    target.tvBalanceAmount = null;
    target.ivBalanceStatus = null;
    target.viewCandy = null;
    target.tvCandyAmount = null;
    target.ivCandyStatus = null;
    target.viewWechat = null;
    target.ivWechatStatus = null;
    target.viewAli = null;
    target.ivAliStatus = null;
    target.viewBank = null;
    target.ivBankStatus = null;
    target.viewFlash = null;
    target.ivFlashStatus = null;

    // Removing the listener drops the anonymous class that captured target, so the view no longer
    // keeps the dialog reachable.
    viewBalanceView.setOnClickListener(null);
    viewBalanceView = null;

    viewCandyView.setOnClickListener(null);
    viewCandyView = null;

    viewWechatView.setOnClickListener(null);
    viewWechatView = null;

    viewAliView.setOnClickListener(null);
    viewAliView = null;

    viewBankView.setOnClickListener(null);
    viewBankView = null;

    viewFlashView.setOnClickListener(null);
    viewFlashView = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
