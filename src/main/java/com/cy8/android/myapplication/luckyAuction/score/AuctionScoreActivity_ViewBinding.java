/*
 * ButterKnife binder that fills AuctionScoreActivity's @BindView fields from a view tree and
 * clears them again on unbind. The one-argument constructor searches the window's decor view. The
 * two-argument form looks up each id under source with findRequiredViewAsType, which fails when a
 * view is missing or has another type. unbind may be called only once per binder.
 */
package com.cy8.android.myapplication.luckyAuction.score;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.core.widget.CircleProgress;
import com.cy8.android.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AuctionScoreActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; being null afterwards is how a second unbind is detected.
   */
  private AuctionScoreActivity target;

  public AuctionScoreActivity_ViewBinding(AuctionScoreActivity target) {
    // The decor view is the window's root, so every id in the content layout can be found beneath
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public AuctionScoreActivity_ViewBinding(AuctionScoreActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error message when a lookup fails. ivType is bound last,
    // after tvRecord, but still within this constructor.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
    target.viewCircle = Utils.findRequiredViewAsType(source, R.id.view_circle, "field 'viewCircle'", CircleProgress.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.viewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'viewTop'", ConstraintLayout.class);
    target.ivBgBottom = Utils.findRequiredViewAsType(source, R.id.iv_bg_bottom, "field 'ivBgBottom'", ImageView.class);
    target.ivTitleBottom = Utils.findRequiredViewAsType(source, R.id.iv_title_bottom, "field 'ivTitleBottom'", ImageView.class);
    target.baseList = Utils.findRequiredViewAsType(source, R.id.base_list, "field 'baseList'", RecyclerView.class);
    target.baseSmart = Utils.findRequiredViewAsType(source, R.id.base_smart, "field 'baseSmart'", SmartRefreshLayout.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuctionScoreActivity target = this.target;
    // Because target is nulled on the first unbind, a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared, so the activity no longer references its views after
    // unbinding.
    target.ivReturn = null;
    target.tvTitle = null;
    target.viewTitle = null;
    target.viewCircle = null;
    target.tvTips = null;
    target.viewTop = null;
    target.ivBgBottom = null;
    target.ivTitleBottom = null;
    target.baseList = null;
    target.baseSmart = null;
    target.tvRecord = null;
    target.ivType = null;
  }
}
