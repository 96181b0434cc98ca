/*
 * Butter Knife binding that fills the tips dialog's four view fields and clears them again. The
 * one-argument constructor searches the dialog window's decor view. The two-argument form looks up
 * each id under the given root and requires a view of the stated type. Unbind may run only once
 * per binding.
 */
package com.cy8.android.myapplication.fightGroup.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class AuctionScoreTipsDialog_ViewBinding implements Unbinder {
  private AuctionScoreTipsDialog target;

  @UiThread
  public AuctionScoreTipsDialog_ViewBinding(AuctionScoreTipsDialog target) {
    // The window must already hold the dialog's content, or the required lookups below cannot find
    // their views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionScoreTipsDialog_ViewBinding(AuctionScoreTipsDialog target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.viewTips = Utils.findRequiredViewAsType(source, R.id.view_tips, "field 'viewTips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionScoreTipsDialog target = this.target;
    // This guard makes a second unbind on the same binding throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.iv_close = null;
    target.ivTop = null;
    target.tvTips = null;
    target.viewTips = null;
  }
}
