/*
 * Assigns the return icon and the two income labels of StoreUpgradeIncomeActivity by id from a
 * root view, defaulting to the window's decor view, and clears them in unbind. A missing id or
 * wrong view type makes the lookup fail with the quoted field name.
 */
package com.cy8.android.myapplication.mall.settlement.storeupgrade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class StoreUpgradeIncomeActivity_ViewBinding implements Unbinder {
  private StoreUpgradeIncomeActivity target;

  public StoreUpgradeIncomeActivity_ViewBinding(StoreUpgradeIncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreUpgradeIncomeActivity_ViewBinding(StoreUpgradeIncomeActivity target, View source) {
    this.target = target;

    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.tvIncomeToday = Utils.findRequiredViewAsType(source, R.id.tv_income_today, "field 'tvIncomeToday'", TextView.class);
    target.tvIncomeYesterday = Utils.findRequiredViewAsType(source, R.id.tv_income_yesterday, "field 'tvIncomeYesterday'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreUpgradeIncomeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvIncomeToday = null;
    target.tvIncomeYesterday = null;
  }
}
