/*
 * Looks up LiveFollowDialog's avatar, name and follow views in its layout, assigns them to the
 * dialog's fields, and sets them to null on unbind. The one-argument constructor searches the
 * dialog window's decor view, so the dialog's content must already be set. Each lookup fails if
 * the id is absent or the view has another type.
 */
package com.cy8.android.myapplication.live.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LiveFollowDialog_ViewBinding implements Unbinder {
  private LiveFollowDialog target;

  @UiThread
  public LiveFollowDialog_ViewBinding(LiveFollowDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveFollowDialog_ViewBinding(LiveFollowDialog target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFollowDialog target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvFollow = null;
  }
}
