package com.tencent.qcloud.tim.uikit.modules.conversation;

// Stand-in for TUIKit's conversation screen part (see TUIKit): a title bar over the logged-in
// user's conversations, reloaded from the IM SDK stand-in whenever they change (log-in, a new
// message, a read mark, a deletion); pin and delete act on one conversation.

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.ImCloud;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

public class ConversationLayout extends LinearLayout {
    private final TextView titleBar, empty;
    private final ConversationListLayout list;
    private final Runnable reload = this::load;
    private boolean started;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float dp = getResources().getDisplayMetrics().density;
        titleBar = new TextView(context);
        titleBar.setText("会话");
        titleBar.setTextSize(17);
        titleBar.setTextColor(Color.parseColor("#333333"));
        titleBar.setGravity(Gravity.CENTER);
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * dp)));
        FrameLayout body = new FrameLayout(context);
        list = new ConversationListLayout(context);
        body.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        empty = new TextView(context);
        empty.setText("暂无会话");
        empty.setTextColor(Color.parseColor("#999999"));
        empty.setGravity(Gravity.CENTER);
        body.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(body, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void initDefault() {
        started = true;
        load();
    }

    public TextView getTitleBar() {
        return titleBar;
    }

    public ConversationListLayout getConversationList() {
        return list;
    }

    /** Pins the conversation, or unpins a pinned one. */
    public void setConversationTop(int position, ConversationInfo info) {
        // A failed load is dropped with no notice, and the list keeps its old rows; TUIKit's own
        // layout shows a toast when loading conversations fails.
        ConversationManagerKit.getInstance().setConversationTop(info, !info.isTop());
        load();
    }

    public void deleteConversation(int position, ConversationInfo info) {
        ConversationManagerKit.getInstance().deleteConversation(info.getId(), info.isGroup());
        ConversationListAdapter a = list.getAdapter();
        if (position >= 0 && position < a.data.size() && a.data.get(position) == info) {
            a.data.remove(position);
            a.notifyItemRemoved(position);
        }
        empty.setVisibility(a.data.isEmpty() ? VISIBLE : GONE);
    }

    private void load() {
        if (!started) return;
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                list.getAdapter().setData((List<ConversationInfo>) data);
                empty.setVisibility(list.getAdapter().data.isEmpty() ? VISIBLE : GONE);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ImCloud.addChangeListener(reload);
        load();
    }

    @Override
    protected void onDetachedFromWindow() {
        ImCloud.removeChangeListener(reload);
        super.onDetachedFromWindow();
    }
}
