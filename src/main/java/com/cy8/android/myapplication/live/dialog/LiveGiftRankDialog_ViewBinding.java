/*
 * Assigns LiveGiftRankDialog's ticket label, ranking list and refresh layout from their layout
 * ids, and sets them to null on unbind. The one-argument constructor searches under the dialog
 * window's decor view. Every lookup is required, so a missing id or a view of another type stops
 * binding.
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

public class LiveGiftRankDialog_ViewBinding implements Unbinder {
  private LiveGiftRankDialog target;

  @UiThread
  public LiveGiftRankDialog_ViewBinding(LiveGiftRankDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveGiftRankDialog_ViewBinding(LiveGiftRankDialog target, View source) {
    this.target = target;

    target.tvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'tvTicket'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveGiftRankDialog target = this.target;
    // A repeated unbind throws, since the first call clears target before setting the fields to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTicket = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
