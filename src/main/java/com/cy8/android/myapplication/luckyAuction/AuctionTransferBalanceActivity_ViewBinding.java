/*
 * Connects the balance-transfer screen's five views to its activity fields and clears them again.
 * The one-argument constructor searches the window's decor view, so the content layout must
 * already be set. Each lookup throws if its id is missing or has a different widget class. unbind
 * works once: it drops the target and nulls each field, and a second call throws.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class AuctionTransferBalanceActivity_ViewBinding implements Unbinder {
  private AuctionTransferBalanceActivity target;

  public AuctionTransferBalanceActivity_ViewBinding(AuctionTransferBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuctionTransferBalanceActivity_ViewBinding(AuctionTransferBalanceActivity target,
      View source) {
    this.target = target;

    // The quoted field name is used only to build the exception message on failure.
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvTransfer = Utils.findRequiredViewAsType(source, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
    target.icReturn = Utils.findRequiredViewAsType(source, R.id.ic_return, "field 'icReturn'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is cleared before the views are nulled, so a repeated call fails at the null check
    // instead of running twice.
    AuctionTransferBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNum = null;
    target.tvBalance = null;
    target.tvTransfer = null;
    target.icReturn = null;
    target.ivMore = null;
  }
}
