/*
 * Binds WXVideoShareDialog's views for ButterKnife. It looks up the two RecyclerViews and the
 * close ImageView by id under a root view and assigns them to the dialog's fields; unbind clears
 * them again.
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

public class WXVideoShareDialog_ViewBinding implements Unbinder {
  private WXVideoShareDialog target;

  @UiThread
  public WXVideoShareDialog_ViewBinding(WXVideoShareDialog target) {
    // Uses the window's decor view as the root so the whole dialog content is searched; the dialog
    // must already have a window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXVideoShareDialog_ViewBinding(WXVideoShareDialog target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    target.recyclerViewOperate = Utils.findRequiredViewAsType(source, R.id.recycler_view_operate, "field 'recyclerViewOperate'", RecyclerView.class);
    target.recyclerViewShare = Utils.findRequiredViewAsType(source, R.id.recycler_view_share, "field 'recyclerViewShare'", RecyclerView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXVideoShareDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewOperate = null;
    target.recyclerViewShare = null;
    target.ivClose = null;
  }
}
