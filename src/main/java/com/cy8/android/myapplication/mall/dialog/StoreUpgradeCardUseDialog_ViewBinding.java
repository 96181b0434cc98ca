/*
 * Butter Knife binding that fills the use dialog's three view fields from a source view and clears
 * them on unbind.
 */
package com.cy8.android.myapplication.mall.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class StoreUpgradeCardUseDialog_ViewBinding implements Unbinder {
  private StoreUpgradeCardUseDialog target;

  public StoreUpgradeCardUseDialog_ViewBinding(StoreUpgradeCardUseDialog target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public StoreUpgradeCardUseDialog_ViewBinding(StoreUpgradeCardUseDialog target, View source) {
    this.target = target;

    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    StoreUpgradeCardUseDialog target = this.target;
    // Calling unbind twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNum = null;
    target.tvConfirm = null;
    target.ivClose = null;
  }
}
