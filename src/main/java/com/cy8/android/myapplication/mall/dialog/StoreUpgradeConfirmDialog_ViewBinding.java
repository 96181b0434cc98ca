/*
 * Butter Knife binding that finds each of the confirm dialog's eighteen required views by id,
 * casts it to its field type, and assigns it. unbind nulls every one of those fields. The dialog
 * reads these fields in initView, so the binding must run before that, and no field is optional.
 */
package com.cy8.android.myapplication.mall.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class StoreUpgradeConfirmDialog_ViewBinding implements Unbinder {
  private StoreUpgradeConfirmDialog target;

  /**
   * Searches the dialog window's decor view, so the layout must already be set.
   */
  public StoreUpgradeConfirmDialog_ViewBinding(StoreUpgradeConfirmDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below throws at bind time, naming the field, if the id is missing or the view has
   * another type. The dialog therefore never sees a half-bound layout.
   */
  public StoreUpgradeConfirmDialog_ViewBinding(StoreUpgradeConfirmDialog target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWorkTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_work_time_txt, "field 'tvWorkTimeTxt'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
    target.ivBg2 = Utils.findRequiredViewAsType(source, R.id.iv_bg_2, "field 'ivBg2'", ImageView.class);
    target.ivBg3 = Utils.findRequiredViewAsType(source, R.id.iv_bg_3, "field 'ivBg3'", ImageView.class);
    target.ivCandy1 = Utils.findRequiredViewAsType(source, R.id.iv_candy_1, "field 'ivCandy1'", ImageView.class);
    target.tvPledgeTxt = Utils.findRequiredViewAsType(source, R.id.tv_pledge_txt, "field 'tvPledgeTxt'", TextView.class);
    target.tvPledge = Utils.findRequiredViewAsType(source, R.id.tv_pledge, "field 'tvPledge'", TextView.class);
    target.ivCandy2 = Utils.findRequiredViewAsType(source, R.id.iv_candy_2, "field 'ivCandy2'", ImageView.class);
    target.tvIncomeTxt = Utils.findRequiredViewAsType(source, R.id.tv_income_txt, "field 'tvIncomeTxt'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvPayTxt = Utils.findRequiredViewAsType(source, R.id.tv_pay_txt, "field 'tvPayTxt'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // The button id must resolve to a LinearLayout, since the dialog attaches its pay or unlock
    // click listener to it.
    target.viewButton = Utils.findRequiredViewAsType(source, R.id.view_button, "field 'viewButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoreUpgradeConfirmDialog target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a failure below still leaves this
    // binding spent.
    this.target = null;

    // Only the dialog's fields are cleared. The confirm binding attaches no listeners, so there is
    // nothing to detach.
    target.ivBg = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvWorkTimeTxt = null;
    target.tvWorkTime = null;
    target.ivBg2 = null;
    target.ivBg3 = null;
    target.ivCandy1 = null;
    target.tvPledgeTxt = null;
    target.tvPledge = null;
    target.ivCandy2 = null;
    target.tvIncomeTxt = null;
    target.tvIncome = null;
    target.tvPay = null;
    target.tvPayTxt = null;
    target.ivTitle = null;
    target.ivClose = null;
    target.viewButton = null;
  }
}
