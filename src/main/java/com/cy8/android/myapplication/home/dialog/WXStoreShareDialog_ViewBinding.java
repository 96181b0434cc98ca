/*
 * Fills WXStoreShareDialog's three @BindView fields by looking up their ids in a view tree. By
 * default that tree is the dialog window's decor view. Each lookup fails at once if the id is
 * missing or the view has the wrong type. unbind nulls the fields and refuses a second call.
 */
package com.cy8.android.myapplication.home.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class WXStoreShareDialog_ViewBinding implements Unbinder {
  private WXStoreShareDialog target;

  @UiThread
  public WXStoreShareDialog_ViewBinding(WXStoreShareDialog target) {
    // Requires the dialog's window to exist, because the decor view is read from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXStoreShareDialog_ViewBinding(WXStoreShareDialog target, View source) {
    this.target = target;

    target.recyclerViewOperate = Utils.findRequiredViewAsType(source, R.id.recycler_view_operate, "field 'recyclerViewOperate'", RecyclerView.class);
    target.recyclerViewShare = Utils.findRequiredViewAsType(source, R.id.recycler_view_share, "field 'recyclerViewShare'", RecyclerView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXStoreShareDialog target = this.target;
    // Clearing target first makes any later unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewOperate = null;
    target.recyclerViewShare = null;
    target.ivClose = null;
  }
}
