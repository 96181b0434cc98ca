/*
 * Finds PayProductDialog's price text and its cancel and confirm buttons by id and assigns them to
 * its fields. unbind nulls all three and throws IllegalStateException if the binding was already
 * cleared.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class PayProductDialog_ViewBinding implements Unbinder {
  private PayProductDialog target;

  public PayProductDialog_ViewBinding(PayProductDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayProductDialog_ViewBinding(PayProductDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not a TextView,
    // naming the field in the error.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
  }

  @Override
  public void unbind() {
    PayProductDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_price = null;
    target.tv_cancel = null;
    target.tv_sure = null;
  }
}
