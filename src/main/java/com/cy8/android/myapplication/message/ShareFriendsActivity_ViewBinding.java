/*
 * Binds ShareFriendsActivity's four view fields by looking up each id in a root view, and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root, and each lookup throws if its view is missing or has the wrong type.
 */
package com.cy8.android.myapplication.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactLayout;

public class ShareFriendsActivity_ViewBinding implements Unbinder {
  private ShareFriendsActivity target;

  public ShareFriendsActivity_ViewBinding(ShareFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareFriendsActivity_ViewBinding(ShareFriendsActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.contactLayout = Utils.findRequiredViewAsType(source, R.id.contact_layout, "field 'contactLayout'", ContactLayout.class);
  }

  @Override
  public void unbind() {
    ShareFriendsActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_finish = null;
    target.tv_title = null;
    target.contactLayout = null;
  }
}
