/*
 * Looks up the views of StoreUpgradeInfoDialog by resource id and stores them in its
 * package-visible fields, then clears those fields again in unbind. Binding happens once, in the
 * constructor, and unbind may run only once after that: a second call finds the target already
 * cleared and throws. No click listeners are attached, so unbinding only has to drop the view
 * references.
 */
package com.cy8.android.myapplication.mall.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class StoreUpgradeInfoDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog from construction until unbind, which sets it to null so a repeated unbind
   * can detect that the bindings are already gone.
   */
  private StoreUpgradeInfoDialog target;

  public StoreUpgradeInfoDialog_ViewBinding(StoreUpgradeInfoDialog target) {
    // Searches the dialog window's decor view, so the dialog must already have a window with its
    // content set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public StoreUpgradeInfoDialog_ViewBinding(StoreUpgradeInfoDialog target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if source has no view with that id or the view is not of
    // the given class; the quoted text names the field in that error.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivBg2 = Utils.findRequiredViewAsType(source, R.id.iv_bg_2, "field 'ivBg2'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvOpenTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_open_time_txt, "field 'tvOpenTimeTxt'", TextView.class);
    target.tvWorkTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_work_time_txt, "field 'tvWorkTimeTxt'", TextView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
    target.tvWorkCycleTxt = Utils.findRequiredViewAsType(source, R.id.tv_work_cycle_txt, "field 'tvWorkCycleTxt'", TextView.class);
    target.tvStoreCycleTxt = Utils.findRequiredViewAsType(source, R.id.tv_store_cycle_txt, "field 'tvStoreCycleTxt'", TextView.class);
    target.tvWorkCycle = Utils.findRequiredViewAsType(source, R.id.tv_work_cycle, "field 'tvWorkCycle'", TextView.class);
    target.tvStoreCycle = Utils.findRequiredViewAsType(source, R.id.tv_store_cycle, "field 'tvStoreCycle'", TextView.class);
    // viewLine is fetched as a plain View with no cast, so any view class in the layout satisfies
    // it.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvTipsTxt = Utils.findRequiredViewAsType(source, R.id.tv_tips_txt, "field 'tvTipsTxt'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
  }

  @Override
  public void unbind() {
    StoreUpgradeInfoDialog target = this.target;
    // A second unbind fails here instead of silently nulling fields on a dialog that is no longer
    // tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be freed with the window even if the dialog object
    // is kept.
    target.ivClose = null;
    target.ivBg = null;
    target.ivBg2 = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvOpenTimeTxt = null;
    target.tvWorkTimeTxt = null;
    target.tvOpenTime = null;
    target.tvWorkTime = null;
    target.tvWorkCycleTxt = null;
    target.tvStoreCycleTxt = null;
    target.tvWorkCycle = null;
    target.tvStoreCycle = null;
    target.viewLine = null;
    target.tvTipsTxt = null;
    target.tvTips = null;
    target.ivTitle = null;
  }
}
