/*
 * Binds the activity's annotated view fields to views found by id under a root view, and clears
 * them again on unbind. Each field is looked up with its id, a description for error messages and
 * its expected class; unbind nulls the stored target first and then every field, so a later unbind
 * call throws.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class BalanceTransferActivity_ViewBinding implements Unbinder {
  private BalanceTransferActivity target;

  public BalanceTransferActivity_ViewBinding(BalanceTransferActivity target) {
    // With no root view given, the window's decor view is searched, which holds the activity's
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public BalanceTransferActivity_ViewBinding(BalanceTransferActivity target, View source) {
    this.target = target;

    // A "required" lookup fails at bind time when the id is absent, naming the field in the
    // message, rather than leaving a null field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivFrom = Utils.findRequiredViewAsType(source, R.id.iv_from, "field 'ivFrom'", ImageView.class);
    target.tvFromName = Utils.findRequiredViewAsType(source, R.id.tv_from_name, "field 'tvFromName'", TextView.class);
    target.ivTo = Utils.findRequiredViewAsType(source, R.id.iv_to, "field 'ivTo'", ImageView.class);
    target.tvToName = Utils.findRequiredViewAsType(source, R.id.tv_to_name, "field 'tvToName'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tvAvailable'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    BalanceTransferActivity target = this.target;
    // Nulling target before the fields makes a second unbind fail fast instead of silently
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivFrom = null;
    target.tvFromName = null;
    target.ivTo = null;
    target.tvToName = null;
    target.etNum = null;
    target.tvAll = null;
    target.tvAvailable = null;
    target.tvAmount = null;
    target.tvAccountName = null;
    target.btn = null;
    target.tvTips = null;
  }
}
