/*
 * Looks up the amount and confirm views in the source hierarchy, checking each one's type, and
 * stores them on the dialog; unbind clears both and throws if called a second time. No click
 * listeners are set here, because the dialog attaches its own confirm listener in initView.
 */
package com.cy8.android.myapplication.fightGroup.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class ReceivePacketDialog_ViewBinding implements Unbinder {
  private ReceivePacketDialog target;

  public ReceivePacketDialog_ViewBinding(ReceivePacketDialog target) {
    // The one-argument form binds against the window's decor view, so the content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ReceivePacketDialog_ViewBinding(ReceivePacketDialog target, View source) {
    this.target = target;

    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceivePacketDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvConfirm = null;
  }
}
