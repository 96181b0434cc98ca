/*
 * Connects LiveGoodsDialog's four view fields to the views with matching ids, and clears them
 * again on unbind.
 */
package com.cy8.android.myapplication.live.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveGoodsDialog_ViewBinding implements Unbinder {
  private LiveGoodsDialog target;

  @UiThread
  public LiveGoodsDialog_ViewBinding(LiveGoodsDialog target) {
    // When no view is given, the dialog window's decor view is used as the root to search for the
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveGoodsDialog_ViewBinding(LiveGoodsDialog target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has the wrong type, so the layout must
    // contain all four views.
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveGoodsDialog target = this.target;
    // A second unbind throws, because the target is dropped the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are nulled, so the binding no longer holds
    // the dialog.
    this.target = null;

    target.tv_service = null;
    target.tv_order = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
