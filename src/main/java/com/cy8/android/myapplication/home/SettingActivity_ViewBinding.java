/*
 * Wires SettingActivity's eight TextView fields to its layout and clears them. The one-argument
 * constructor uses the window's decor view as root; unbind nulls every field and is allowed once.
 */
package com.cy8.android.myapplication.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the top of the window, so the lookups search the whole activity layout,
    // base title bar included.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or is not a TextView, so a mismatched layout fails when
   * the screen binds.
   */
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.tv_auth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tv_auth'", TextView.class);
    target.tv_account_manage = Utils.findRequiredViewAsType(source, R.id.tv_account_manage, "field 'tv_account_manage'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_help_center = Utils.findRequiredViewAsType(source, R.id.tv_help_center, "field 'tv_help_center'", TextView.class);
    target.tv_protocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
    target.tv_about = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tv_about'", TextView.class);
    target.tv_server = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tv_server'", TextView.class);
    target.tv_log_out = Utils.findRequiredViewAsType(source, R.id.tv_log_out, "field 'tv_log_out'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, which marks the binding spent before the fields are cleared.
    this.target = null;

    target.tv_auth = null;
    target.tv_account_manage = null;
    target.tv_address = null;
    target.tv_help_center = null;
    target.tv_protocol = null;
    target.tv_about = null;
    target.tv_server = null;
    target.tv_log_out = null;
  }
}
