/*
 * Connects StoreUpgradePayTypeDialog's fields to the views of its layout and routes clicks on five
 * of them (close, the three payment rows and pay) to its onViewClicked. The constructor looks up
 * each view, keeps every clickable one in a field of its own and attaches a debouncing listener to
 * it. unbind reverses this: it nulls the dialog's fields, removes each listener and drops the
 * stored views. unbind may run only once; a second call throws.
 */
package com.cy8.android.myapplication.mall.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class StoreUpgradePayTypeDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses the null to reject a repeated call.
   */
  private StoreUpgradePayTypeDialog target;

  /**
   * Keeps the clickable close view so unbind can still remove its listener after the dialog's own
   * field has been nulled; the four view fields below serve the same purpose for their views.
   */
  private View view7f0902dc;

  private View view7f0908a4;

  private View view7f090818;

  private View view7f090712;

  private View view7f090867;

  public StoreUpgradePayTypeDialog_ViewBinding(StoreUpgradePayTypeDialog target) {
    // Uses the dialog window's decor view as the search root, so the window must exist and hold
    // the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public StoreUpgradePayTypeDialog_ViewBinding(final StoreUpgradePayTypeDialog target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is fetched once as an untyped View, kept for listener removal and cast separately
    // for the field; the message names both the field and the method, so a missing id reports
    // both.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0902dc = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on pay
    // cannot call unlock twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, and onViewClicked chooses its branch from that
        // view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvCandy = Utils.findRequiredViewAsType(source, R.id.tv_candy, "field 'tvCandy'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.ivWechatStatus = Utils.findRequiredViewAsType(source, R.id.iv_wechat_status, "field 'ivWechatStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_wechat, "field 'viewWechat' and method 'onViewClicked'");
    target.viewWechat = Utils.castView(view, R.id.view_wechat, "field 'viewWechat'", RelativeLayout.class);
    view7f0908a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.ivAliStatus = Utils.findRequiredViewAsType(source, R.id.iv_ali_status, "field 'ivAliStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_ali, "field 'viewAli' and method 'onViewClicked'");
    target.viewAli = Utils.castView(view, R.id.view_ali, "field 'viewAli'", RelativeLayout.class);
    view7f090818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups are independent of each other, so this order follows no rule; only the pairing of
    // each id with its field matters.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view7f090712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMix = Utils.findRequiredViewAsType(source, R.id.tv_mix, "field 'tvMix'", TextView.class);
    target.ivMixStatus = Utils.findRequiredViewAsType(source, R.id.iv_mix_status, "field 'ivMixStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_mix, "field 'viewMix' and method 'onViewClicked'");
    target.viewMix = Utils.castView(view, R.id.view_mix, "field 'viewMix'", RelativeLayout.class);
    view7f090867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreUpgradePayTypeDialog target = this.target;
    // Fails fast on a second unbind rather than touching a dialog that is no longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivClose = null;
    target.tvCandy = null;
    target.tvAmount = null;
    target.ivWechatStatus = null;
    target.viewWechat = null;
    target.tvBank = null;
    target.ivAliStatus = null;
    target.viewAli = null;
    target.tvPay = null;
    target.tvMix = null;
    target.ivMixStatus = null;
    target.viewMix = null;

    // Listeners are removed through the stored views because the dialog's fields were nulled just
    // above; each stored view is then dropped as well.
    view7f0902dc.setOnClickListener(null);
    view7f0902dc = null;
    view7f0908a4.setOnClickListener(null);
    view7f0908a4 = null;
    view7f090818.setOnClickListener(null);
    view7f090818 = null;
    view7f090712.setOnClickListener(null);
    view7f090712 = null;
    view7f090867.setOnClickListener(null);
    view7f090867 = null;
  }
}
