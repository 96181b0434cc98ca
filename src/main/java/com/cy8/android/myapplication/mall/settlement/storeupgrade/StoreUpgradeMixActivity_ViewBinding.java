/*
 * Links the four view fields of StoreUpgradeMixActivity to their views by resource id, and nulls
 * them out on unbind.
 */
package com.cy8.android.myapplication.mall.settlement.storeupgrade;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class StoreUpgradeMixActivity_ViewBinding implements Unbinder {
  private StoreUpgradeMixActivity target;

  public StoreUpgradeMixActivity_ViewBinding(StoreUpgradeMixActivity target) {
    // With no root view given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public StoreUpgradeMixActivity_ViewBinding(StoreUpgradeMixActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, naming the field in the message.
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvGlc = Utils.findRequiredViewAsType(source, R.id.tv_glc, "field 'tvGlc'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreUpgradeMixActivity target = this.target;
    // Unbinding a second time throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAmount = null;
    target.tvAmount = null;
    target.tvGlc = null;
    target.tvPay = null;
  }
}
