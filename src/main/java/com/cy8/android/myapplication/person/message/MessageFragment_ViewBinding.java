/*
 * Binds MessageFragment's title bar (R.id.msg_title) from the given source view through
 * ButterKnife and nulls it on unbind. A second unbind throws IllegalStateException.
 */
package com.cy8.android.myapplication.person.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.core.widget.BaseTitleBar;
import com.cy8.android.myapplication.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'msgTitle'", BaseTitleBar.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgTitle = null;
  }
}
