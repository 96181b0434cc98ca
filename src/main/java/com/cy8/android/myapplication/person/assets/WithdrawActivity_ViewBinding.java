/*
 * Binds the eleven views of WithdrawActivity through ButterKnife and clears them on unbind. Some
 * field names differ from their ids: etCount uses R.id.et_num and tv_code uses R.id.tv_get_code.
 * The decor-view constructor needs the content view to be set already.
 */
package com.cy8.android.myapplication.person.assets;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The quoted text in the error message names the field, etCount, not the id et_num.
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etCount'", EditText.class);
    target.tv_available = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tv_available'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // tv_code is bound to R.id.tv_get_code, not to a tv_code id.
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_code'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.btWithdraw = Utils.findRequiredViewAsType(source, R.id.bt_withdraw, "field 'btWithdraw'", Button.class);
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // The cleared state is a null target, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.etCount = null;
    target.tv_available = null;
    target.et_address = null;
    target.et_code = null;
    target.tv_code = null;
    target.tv_content = null;
    target.tvAll = null;
    target.btWithdraw = null;
    target.tv_fee = null;
    target.tv_amount = null;
  }
}
