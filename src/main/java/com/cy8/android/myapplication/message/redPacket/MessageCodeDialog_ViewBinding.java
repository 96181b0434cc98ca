/*
 * Binds MessageCodeDialog's et_code field to the PayPwdEditText with that id, using the dialog
 * window's decor view as the default root, and sets it to null on unbind.
 */
package com.cy8.android.myapplication.message.redPacket;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.example.common.widgets.PayPwdEditText;

public class MessageCodeDialog_ViewBinding implements Unbinder {
  private MessageCodeDialog target;

  public MessageCodeDialog_ViewBinding(MessageCodeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageCodeDialog_ViewBinding(MessageCodeDialog target, View source) {
    this.target = target;

    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", PayPwdEditText.class);
  }

  @Override
  public void unbind() {
    MessageCodeDialog target = this.target;
    // A second unbind throws because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_code = null;
  }
}
