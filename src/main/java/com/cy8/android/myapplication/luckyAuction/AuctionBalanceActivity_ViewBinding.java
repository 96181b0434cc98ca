/*
 * Generated ButterKnife binding that finds each view of AuctionBalanceActivity by id and assigns
 * it to the matching @BindView field; unbind later clears those fields. The constructor has to run
 * after the content layout is set, or the lookups fail.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AuctionBalanceActivity_ViewBinding implements Unbinder {
  private AuctionBalanceActivity target;

  public AuctionBalanceActivity_ViewBinding(AuctionBalanceActivity target) {
    // The default source is the window's decor view, which covers the whole layout set by the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires that the id exists and the view has the given class; the quoted field
   * name only appears in the error message when it does not.
   */
  public AuctionBalanceActivity_ViewBinding(AuctionBalanceActivity target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBalanceTxt = Utils.findRequiredViewAsType(source, R.id.tv_balance_txt, "field 'tvBalanceTxt'", TextView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    target.tvTransfer = Utils.findRequiredViewAsType(source, R.id.tv_transfer, "field 'tvTransfer'", TextView.class);
    target.tvRecordTxt = Utils.findRequiredViewAsType(source, R.id.tv_record_txt, "field 'tvRecordTxt'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.baseList = Utils.findRequiredViewAsType(source, R.id.base_list, "field 'baseList'", RecyclerView.class);
    target.baseSmart = Utils.findRequiredViewAsType(source, R.id.base_smart, "field 'baseSmart'", SmartRefreshLayout.class);
    // The twelve assignments must stay in step with the activity's twelve @BindView fields; a
    // field added there needs a line here and in unbind.
    target.tv_auction_transfer = Utils.findRequiredViewAsType(source, R.id.tv_auction_transfer, "field 'tv_auction_transfer'", TextView.class);
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AuctionBalanceActivity target = this.target;
    // A second unbind call throws; target is cleared first so the binding drops its reference to
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, every view field in the activity is null, so any callback that touches
    // these views later would fail.
    target.ivBg = null;
    target.tvBalance = null;
    target.tvBalanceTxt = null;
    target.tvWithdraw = null;
    target.tvTransfer = null;
    target.tvRecordTxt = null;
    target.tvDate = null;
    target.baseList = null;
    target.baseSmart = null;
    target.tv_auction_transfer = null;
    target.ivReturn = null;
    target.tvTitle = null;
  }
}
