/*
 * Connects CategoryDialog's close button and category list to the views in its layout, and clears
 * those fields again on unbind. When only the dialog is given, views are looked up under the
 * dialog window's decor view. findRequiredViewAsType fails when an id is missing or the view has
 * another type.
 */
package com.cy8.android.myapplication.live.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.example.common.widgets.MaxHeightRecyclerView;

public class CategoryDialog_ViewBinding implements Unbinder {
  private CategoryDialog target;

  @UiThread
  public CategoryDialog_ViewBinding(CategoryDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryDialog_ViewBinding(CategoryDialog target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", MaxHeightRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryDialog target = this.target;
    // A second unbind call throws instead of doing nothing, because target is set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.recycler_view = null;
  }
}
