/*
 * Connects the SwitchSettingActivity fields to views in its layout by id and later clears them.
 * The one-argument constructor uses the activity window's decor view as the root. The two-argument
 * constructor looks up each view under the given root and assigns it to the matching field.
 * unbind() nulls every field and may only be called once.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class SwitchSettingActivity_ViewBinding implements Unbinder {
  private SwitchSettingActivity target;

  @UiThread
  public SwitchSettingActivity_ViewBinding(SwitchSettingActivity target) {
    // Searching from the decor view means the content layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchSettingActivity_ViewBinding(SwitchSettingActivity target, View source) {
    this.target = target;

    // Each lookup uses findRequiredView(AsType), which fails with an exception naming the field
    // when the id is missing or the view has another type, so every listed id must exist in the
    // layout.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.ivSwitchAuction = Utils.findRequiredViewAsType(source, R.id.iv_switch_auction, "field 'ivSwitchAuction'", ImageView.class);
    target.lineAuction = Utils.findRequiredView(source, R.id.line_auction, "field 'lineAuction'");
    target.gpSwitchAuction = Utils.findRequiredViewAsType(source, R.id.gp_switch_auction, "field 'gpSwitchAuction'", Group.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.ivSwitchFg = Utils.findRequiredViewAsType(source, R.id.iv_switch_fg, "field 'ivSwitchFg'", ImageView.class);
    target.lineFg = Utils.findRequiredView(source, R.id.line_fg, "field 'lineFg'");
    target.gpSwitchFg = Utils.findRequiredViewAsType(source, R.id.gp_switch_fg, "field 'gpSwitchFg'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchSettingActivity target = this.target;
    // A second unbind() throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.ivSwitchAuction = null;
    target.lineAuction = null;
    target.gpSwitchAuction = null;
    target.tv3 = null;
    target.tv4 = null;
    target.ivSwitchFg = null;
    target.lineFg = null;
    target.gpSwitchFg = null;
  }
}
