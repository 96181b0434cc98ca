/*
 * Butter Knife binding for CommonBottomDialog: the constructor fills recycler_view and tv_cancel
 * from the view tree, and unbind sets them back to null.
 */
package com.cy8.android.myapplication.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class CommonBottomDialog_ViewBinding implements Unbinder {
  private CommonBottomDialog target;

  public CommonBottomDialog_ViewBinding(CommonBottomDialog target) {
    // With no explicit source view, the views are looked up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CommonBottomDialog_ViewBinding(CommonBottomDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonBottomDialog target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.tv_cancel = null;
  }
}
