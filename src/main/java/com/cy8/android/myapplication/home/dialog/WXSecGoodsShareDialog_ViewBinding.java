/*
 * Butter Knife binding for WXSecGoodsShareDialog: it looks up the operate list, share list and
 * close icon under the source view, which defaults to the dialog's window decor view, and writes
 * them into the dialog's package-private fields. A missing view or wrong type makes the lookup
 * fail, and unbind nulls the fields.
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

public class WXSecGoodsShareDialog_ViewBinding implements Unbinder {
  private WXSecGoodsShareDialog target;

  @UiThread
  public WXSecGoodsShareDialog_ViewBinding(WXSecGoodsShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXSecGoodsShareDialog_ViewBinding(WXSecGoodsShareDialog target, View source) {
    this.target = target;

    target.recyclerViewOperate = Utils.findRequiredViewAsType(source, R.id.recycler_view_operate, "field 'recyclerViewOperate'", RecyclerView.class);
    target.recyclerViewShare = Utils.findRequiredViewAsType(source, R.id.recycler_view_share, "field 'recyclerViewShare'", RecyclerView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXSecGoodsShareDialog target = this.target;
    // Calling unbind twice throws because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewOperate = null;
    target.recyclerViewShare = null;
    target.ivClose = null;
  }
}
