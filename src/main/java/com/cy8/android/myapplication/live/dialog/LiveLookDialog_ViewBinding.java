/*
 * Connects LiveLookDialog's eight view fields to the views with matching ids in the given root,
 * and nulls them all on unbind.
 */
package com.cy8.android.myapplication.live.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveLookDialog_ViewBinding implements Unbinder {
  private LiveLookDialog target;

  @UiThread
  public LiveLookDialog_ViewBinding(LiveLookDialog target) {
    // Without an explicit root, the ids are looked up under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveLookDialog_ViewBinding(LiveLookDialog target, View source) {
    this.target = target;

    // Each lookup fails when its id is absent or the view has another type, so dialog_live_look
    // must contain all eight views, including the bottom bar that is only hidden for anchors.
    target.tvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'tvTicket'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvMyTicket = Utils.findRequiredViewAsType(source, R.id.tv_my_ticket, "field 'tvMyTicket'", TextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLookDialog target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the dialog stops holding its views; after this, any later use
    // of them, such as a late network callback, would see null.
    target.tvTicket = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvMyTicket = null;
    target.tvGift = null;
    target.viewBottom = null;
  }
}
