package com.tencent.qcloud.tim.uikit.modules.conversation;

// Stand-in for TUIKit's conversation manager (see TUIKit): loads the logged-in user's
// conversations from the IM SDK stand-in, pinned ones first (pins are kept on this device, per
// user), and deletes them.

import android.content.SharedPreferences;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** callBack gets a List<ConversationInfo>. */
    public void loadConversation(IUIKitCallBack callBack) {
        // The conversations reach callBack as a plain List, pinned ones first, while TUIKit hands
        // its callback a ConversationProvider that wraps the list.
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                List<ConversationInfo> top = new ArrayList<>(), rest = new ArrayList<>();
                for (V2TIMConversation c : result.getConversationList()) {
                    ConversationInfo info = TIMConversation2ConversationInfo(c);
                    (info.isTop() ? top : rest).add(info);
                }
                top.addAll(rest);
                callBack.onSuccess(top);
            }

            @Override
            public void onError(int code, String desc) {
                callBack.onError("ConversationManagerKit", code, desc);
            }
        });
    }

    public ConversationInfo TIMConversation2ConversationInfo(V2TIMConversation c) {
        ConversationInfo info = ConversationInfo.of(c);
        info.setTop(tops().contains(info.getConversationId()));
        return info;
    }

    public void setConversationTop(ConversationInfo info, boolean top) {
        Set<String> ids = tops();
        if (top) ids.add(info.getConversationId());
        else ids.remove(info.getConversationId());
        prefs().edit().putStringSet("top", ids).apply();
        info.setTop(top);
    }

    /** Deletes the conversation with the user (isGroup false) or group of this id, and its pin. */
    public void deleteConversation(String id, boolean isGroup) {
        String cid = (isGroup ? "group_" : "c2c_") + id;
        Set<String> ids = tops();
        if (ids.remove(cid)) prefs().edit().putStringSet("top", ids).apply();
        V2TIMManager.getConversationManager().deleteConversation(cid, null);
    }

    private Set<String> tops() {
        return new HashSet<>(prefs().getStringSet("top", new HashSet<>()));
    }

    private SharedPreferences prefs() {
        return TUIKit.getAppContext().getSharedPreferences("tuikit_conversation_" + V2TIMManager.getInstance().getLoginUser(), 0);
    }
}
