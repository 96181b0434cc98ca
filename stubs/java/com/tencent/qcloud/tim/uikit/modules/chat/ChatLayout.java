package com.tencent.qcloud.tim.uikit.modules.chat;

// Stand-in for TUIKit's chat screen part (see TUIKit): a title bar, the chat's messages
// (MessageLayout) and the input (InputLayout). setChatInfo loads the chat's history from the IM
// SDK stand-in, marks it read and listens for its new messages until exitChat; the input sends
// text to the chat.

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatLayout extends LinearLayout {
    private static final int PAGE = 20;
    private final TextView titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;
    private int generation;
    private final V2TIMAdvancedMsgListener listener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            String peer = chatInfo == null ? null : chatInfo.getId();
            if (peer == null || !(isGroup() ? peer.equals(msg.getGroupID()) : msg.getGroupID() == null
                    && (peer.equals(msg.getSender()) || msg.isSelf() && peer.equals(msg.getUserID())))) return;
            messageLayout.addMessage(MessageInfoUtil.TIMMessage2MessageInfo(msg));
            markRead();
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TextView(context);
        titleBar.setTextSize(17);
        titleBar.setTextColor(Color.parseColor("#333333"));
        titleBar.setGravity(Gravity.CENTER);
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * getResources().getDisplayMetrics().density)));
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputLayout(context);
        addView(inputLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void initDefault() {
        inputLayout.setMessageHandler(this::sendText);
        messageLayout.setLoadMoreHandler(() -> {
            List<MessageInfo> shown = messageLayout.getMessages();
            load(shown.isEmpty() ? null : shown.get(0).getTimMessage());
        });
    }

    /**
     * This gives a plain TextView. TUIKit's chat layout gives its title bar layout, with back and
     * menu buttons.
     */
    public TextView getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    /** Shows this chat: its newest messages, then the new ones as they come. */
    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        generation++;
        titleBar.setText(info.getChatName());
        messageLayout.clear();
        load(null);
        markRead();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
    }

    public void exitChat() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener);
    }

    private boolean isGroup() {
        return chatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    private void load(V2TIMMessage before) {
        int gen = generation;
        V2TIMValueCallback<List<V2TIMMessage>> cb = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                if (gen != generation) return;
                List<MessageInfo> older = new ArrayList<>();
                for (V2TIMMessage m : list) older.add(0, MessageInfoUtil.TIMMessage2MessageInfo(m));
                messageLayout.addOlder(older, list.size() == PAGE);
            }

            @Override
            public void onError(int code, String desc) {
                Toast.makeText(getContext(), "加载消息失败：" + desc, Toast.LENGTH_SHORT).show();
            }
        };
        if (isGroup()) V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), PAGE, before, cb);
        else V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), PAGE, before, cb);
    }

    private void markRead() {
        if (isGroup()) V2TIMManager.getMessageManager().markGroupMessageAsRead(chatInfo.getId(), null);
        else V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
    }

    private void sendText(String text) {
        if (chatInfo == null) return;
        V2TIMMessage m = V2TIMManager.getMessageManager().createTextMessage(text);
        V2TIMManager.getMessageManager().sendMessage(m, isGroup() ? null : chatInfo.getId(), isGroup() ? chatInfo.getId() : null, 0, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        // A message joins the list only after a successful send, and a failed send
                        // only shows a toast. TUIKit shows the message at once as sending and
                        // keeps it marked as failed if the send fails.
                        messageLayout.addMessage(MessageInfoUtil.TIMMessage2MessageInfo(sent));
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Toast.makeText(getContext(), "发送失败：" + desc, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
