/*
 * Binds CommonTipDialog's four view fields by id from a root view and nulls them in unbind, which
 * throws if the bindings were already cleared.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class CommonTipDialog_ViewBinding implements Unbinder {
  private CommonTipDialog target;

  public CommonTipDialog_ViewBinding(CommonTipDialog target) {
    // Uses the dialog window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public CommonTipDialog_ViewBinding(CommonTipDialog target, View source) {
    this.target = target;

    target.tv_give_up = Utils.findRequiredViewAsType(source, R.id.tv_give_up, "field 'tv_give_up'", TextView.class);
    target.tv_continue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tv_continue'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    // The divider is bound as a plain View, so it needs no cast.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  public void unbind() {
    CommonTipDialog target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_give_up = null;
    target.tv_continue = null;
    target.tv_info = null;
    target.view_line = null;
  }
}
