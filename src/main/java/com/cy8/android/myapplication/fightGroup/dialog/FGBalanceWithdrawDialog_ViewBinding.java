/*
 * Binds the withdraw dialog's view fields by finding each required id in a source view and
 * assigning the result straight to the dialog's fields, then nulls those fields again in unbind.
 * Binding happens entirely in the constructor, and unbind may run only once per binding object.
 */
package com.cy8.android.myapplication.fightGroup.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class FGBalanceWithdrawDialog_ViewBinding implements Unbinder {
  private FGBalanceWithdrawDialog target;

  public FGBalanceWithdrawDialog_ViewBinding(FGBalanceWithdrawDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the dialog's content view must
    // already be set when this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public FGBalanceWithdrawDialog_ViewBinding(FGBalanceWithdrawDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name is only used in that error message.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // viewLine and viewLine1 are bound as plain View with no cast, so any view type in the layout
    // is accepted for them.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    target.viewCode = Utils.findRequiredViewAsType(source, R.id.view_code, "field 'viewCode'", LinearLayout.class);
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
  }

  @Override
  public void unbind() {
    FGBalanceWithdrawDialog target = this.target;
    // A second unbind throws here; the target reference is cleared before the fields so the
    // binding cannot be reused afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.viewLine = null;
    target.tvAmount = null;
    target.tvFee = null;
    target.tvConfirm = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.viewCode = null;
    target.viewLine1 = null;
  }
}
