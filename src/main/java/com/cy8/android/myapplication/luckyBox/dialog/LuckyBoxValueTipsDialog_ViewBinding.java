/*
 * Finds the eight views of the lucky value tips dialog in a root view, assigns them to the
 * dialog's fields, and clears them again on unbind. Six lookups are checked against a concrete
 * type. The icon-center marker and the divider line are taken as plain View, so any view type
 * under those ids is accepted. Every lookup is required, so a layout missing any of these ids
 * makes construction throw.
 */
package com.cy8.android.myapplication.luckyBox.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class LuckyBoxValueTipsDialog_ViewBinding implements Unbinder {

  private LuckyBoxValueTipsDialog target;

  @UiThread
  public LuckyBoxValueTipsDialog_ViewBinding(LuckyBoxValueTipsDialog target) {
    // The dialog's content must already be set, because the lookup root is the window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckyBoxValueTipsDialog_ViewBinding(LuckyBoxValueTipsDialog target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // No type check or cast is needed here, because the field is declared as View.
    target.viewIconCenter = Utils.findRequiredView(source, R.id.view_icon_center, "field 'viewIconCenter'");
    target.tvValueTxt = Utils.findRequiredViewAsType(source, R.id.tv_value_txt, "field 'tvValueTxt'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.viewParent = Utils.findRequiredViewAsType(source, R.id.view_parent, "field 'viewParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyBoxValueTipsDialog target = this.target;
    // Guards against unbinding twice, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the dialog keeps no references into its view tree.
    target.ivBg = null;
    target.ivIcon = null;
    target.viewIconCenter = null;
    target.tvValueTxt = null;
    target.tvValue = null;
    target.viewLine = null;
    target.tvTips = null;
    target.viewParent = null;
  }
}
