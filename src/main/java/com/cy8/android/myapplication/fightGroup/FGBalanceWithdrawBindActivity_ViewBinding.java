/*
 * ButterKnife binder that finds six views by id, checks each for its expected type, and stores
 * them in the activity's @BindView fields; unbind sets those fields back to null and may be called
 * only once.
 */
package com.cy8.android.myapplication.fightGroup;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class FGBalanceWithdrawBindActivity_ViewBinding implements Unbinder {
  private FGBalanceWithdrawBindActivity target;

  public FGBalanceWithdrawBindActivity_ViewBinding(FGBalanceWithdrawBindActivity target) {
    // With no view given, lookups run in the window's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public FGBalanceWithdrawBindActivity_ViewBinding(FGBalanceWithdrawBindActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.viewBank = Utils.findRequiredViewAsType(source, R.id.view_bank, "field 'viewBank'", LinearLayout.class);
    target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    FGBalanceWithdrawBindActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.etName = null;
    target.etNumber = null;
    target.viewBank = null;
    target.etBank = null;
    target.tvConfirm = null;
  }
}
