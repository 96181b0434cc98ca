/*
 * Finds the three views that WXAuctionShareDialog binds with @BindView in its window and assigns
 * them to its package-visible fields; unbind clears them again.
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

public class WXAuctionShareDialog_ViewBinding implements Unbinder {
  private WXAuctionShareDialog target;

  @UiThread
  public WXAuctionShareDialog_ViewBinding(WXAuctionShareDialog target) {
    // Searches from the dialog window's decor view, so the layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXAuctionShareDialog_ViewBinding(WXAuctionShareDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, naming the field in
    // the message.
    target.recyclerViewOperate = Utils.findRequiredViewAsType(source, R.id.recycler_view_operate, "field 'recyclerViewOperate'", RecyclerView.class);
    target.recyclerViewShare = Utils.findRequiredViewAsType(source, R.id.recycler_view_share, "field 'recyclerViewShare'", RecyclerView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXAuctionShareDialog target = this.target;
    // A second unbind() throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewOperate = null;
    target.recyclerViewShare = null;
    target.ivClose = null;
  }
}
