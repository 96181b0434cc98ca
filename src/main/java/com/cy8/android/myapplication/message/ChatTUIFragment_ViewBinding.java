/*
 * ButterKnife binding that fills ChatTUIFragment.conversationLayout from the given root view and
 * nulls it on unbind.
 */
package com.cy8.android.myapplication.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public class ChatTUIFragment_ViewBinding implements Unbinder {
  private ChatTUIFragment target;

  /**
   * Only the root-view form exists, so the caller passes the fragment's inflated view.
   */
  public ChatTUIFragment_ViewBinding(ChatTUIFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or holds another view type.
    target.conversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'conversationLayout'", ConversationLayout.class);
  }

  @Override
  public void unbind() {
    ChatTUIFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conversationLayout = null;
  }
}
