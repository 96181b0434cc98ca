/*
 * ButterKnife binding that sets ChatTUIActivity.chatLayout from R.id.chat_layout and clears it on
 * unbind.
 */
package com.cy8.android.myapplication.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public class ChatTUIActivity_ViewBinding implements Unbinder {
  private ChatTUIActivity target;

  public ChatTUIActivity_ViewBinding(ChatTUIActivity target) {
    // Looks up in the window's decor view, so call it after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ChatTUIActivity_ViewBinding(ChatTUIActivity target, View source) {
    this.target = target;

    // Throws if chat_layout is missing or is not a ChatLayout.
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chatLayout'", ChatLayout.class);
  }

  @Override
  public void unbind() {
    ChatTUIActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatLayout = null;
  }
}
