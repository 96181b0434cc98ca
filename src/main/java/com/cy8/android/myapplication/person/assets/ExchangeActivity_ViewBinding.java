/*
 * Binds the view fields of ExchangeActivity that are annotated with @BindView to views found in a
 * given root, and clears them again. The one-argument constructor searches the activity's window
 * decor view, so the layout must already be set. Each lookup goes through findRequiredViewAsType,
 * which fails when a view id is missing or the view has another type. unbind drops the target
 * reference and then nulls every field, so the activity holds no views afterwards; a second unbind
 * throws.
 */
package com.cy8.android.myapplication.person.assets;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class ExchangeActivity_ViewBinding implements Unbinder {
  private ExchangeActivity target;

  public ExchangeActivity_ViewBinding(ExchangeActivity target) {
    // Uses the decor view as the search root, which covers the whole content set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeActivity_ViewBinding(ExchangeActivity target, View source) {
    this.target = target;

    target.tv_from_name = Utils.findRequiredViewAsType(source, R.id.tv_from_name, "field 'tv_from_name'", TextView.class);
    target.tv_to_name = Utils.findRequiredViewAsType(source, R.id.tv_to_name, "field 'tv_to_name'", TextView.class);
    // The id and the field name differ here (et_num to etCount) and again for tv_get_code to
    // tv_code, so renaming either side means changing both this line and the annotation.
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etCount'", EditText.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_fee_name = Utils.findRequiredViewAsType(source, R.id.tv_fee_name, "field 'tv_fee_name'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tv_account_name = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tv_account_name'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_available = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tv_available'", TextView.class);
    target.view_exchange = Utils.findRequiredViewAsType(source, R.id.view_exchange, "field 'view_exchange'", HorizontalScrollView.class);
    target.tv_exchange_candy = Utils.findRequiredViewAsType(source, R.id.tv_exchange_candy, "field 'tv_exchange_candy'", TextView.class);
    target.tv_exchange_glc = Utils.findRequiredViewAsType(source, R.id.tv_exchange_glc, "field 'tv_exchange_glc'", TextView.class);
    target.tv_exchange_bl = Utils.findRequiredViewAsType(source, R.id.tv_exchange_bl, "field 'tv_exchange_bl'", TextView.class);
    target.tv_exchange_cc = Utils.findRequiredViewAsType(source, R.id.tv_exchange_cc, "field 'tv_exchange_cc'", TextView.class);
    target.tv_exchange_ld = Utils.findRequiredViewAsType(source, R.id.tv_exchange_ld, "field 'tv_exchange_ld'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_code'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeActivity target = this.target;
    // A null target means unbind already ran, so repeating the call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the fields are nulled, so a later unbind call
    // trips the guard above.
    this.target = null;

    target.tv_from_name = null;
    target.tv_to_name = null;
    target.etCount = null;
    target.tv_all = null;
    target.tv_fee_name = null;
    target.tvFee = null;
    target.tv_account_name = null;
    target.tv_amount = null;
    target.btn = null;
    target.tv_name = null;
    target.tv_available = null;
    target.view_exchange = null;
    target.tv_exchange_candy = null;
    target.tv_exchange_glc = null;
    target.tv_exchange_bl = null;
    target.tv_exchange_cc = null;
    target.tv_exchange_ld = null;
    target.et_code = null;
    target.tv_code = null;
  }
}
