package com.tencent.qcloud.tim.uikit.modules.chat;

// Stand-in for TUIKit's group chat manager (see TUIKit): sends a tip message into a group.

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class GroupChatManagerKit {
    /** callBack gets the sent message as a MessageInfo. */
    public static void sendTipsMessage(String groupID, V2TIMMessage message, IUIKitCallBack callBack) {
        V2TIMManager.getMessageManager().sendMessage(message, null, groupID, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(V2TIMMessage m) {
                if (callBack != null) callBack.onSuccess(MessageInfoUtil.TIMMessage2MessageInfo(m));
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) callBack.onError("GroupChatManagerKit", code, desc);
            }
        });
    }
}
