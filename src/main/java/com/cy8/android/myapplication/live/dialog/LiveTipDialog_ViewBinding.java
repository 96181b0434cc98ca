/*
 * Looks up LiveTipDialog's give-up, continue and info TextViews in its layout and stores them in
 * the dialog's fields, throwing IllegalStateException if any id is missing or is not a TextView.
 * No click listeners are set here because the dialog attaches its own, so unbind just nulls the
 * three fields and refuses a second call.
 */
package com.cy8.android.myapplication.live.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class LiveTipDialog_ViewBinding implements Unbinder {
  private LiveTipDialog target;

  public LiveTipDialog_ViewBinding(LiveTipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveTipDialog_ViewBinding(LiveTipDialog target, View source) {
    this.target = target;

    target.tv_give_up = Utils.findRequiredViewAsType(source, R.id.tv_give_up, "field 'tv_give_up'", TextView.class);
    target.tv_continue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tv_continue'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_give_up = null;
    target.tv_continue = null;
    target.tv_info = null;
  }
}
