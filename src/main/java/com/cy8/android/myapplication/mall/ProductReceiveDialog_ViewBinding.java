/*
 * Fills the three view fields of a ProductReceiveDialog by id and clears them again, following
 * ButterKnife's Unbinder contract.
 */
package com.cy8.android.myapplication.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class ProductReceiveDialog_ViewBinding implements Unbinder {
  private ProductReceiveDialog target;

  public ProductReceiveDialog_ViewBinding(ProductReceiveDialog target) {
    // With no explicit root, views are searched under the dialog window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProductReceiveDialog_ViewBinding(ProductReceiveDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is absent or the view under it has
    // another type.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductReceiveDialog target = this.target;
    // A second unbind throws instead of passing silently, because target was set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.tv_sure = null;
    target.iv_close = null;
  }
}
