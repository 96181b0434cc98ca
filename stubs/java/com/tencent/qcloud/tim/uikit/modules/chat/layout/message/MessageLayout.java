package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

// Stand-in for TUIKit's message list (see TUIKit): a RecyclerView whose first row loads older
// messages and whose other rows (adapter position = message index + 1) show one message each: a
// text, image or custom bubble with the sender's avatar (own messages on the right), or a tip
// line. Taps on a custom bubble, long presses and avatar taps go to the OnItemClickListener.

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.data.MsgData;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onCustomClick(View view, int position, MessageInfo messageInfo);
    }

    private final List<MessageInfo> data = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private int avatarRadius = 5, rightFontColor = Color.WHITE;
    private int[] avatarSize = {40, 40};
    private OnItemClickListener listener;
    private Runnable loadMore;
    private boolean hasMore;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
        setBackgroundColor(Color.parseColor("#F2F3F5"));
    }

    /** Corner radius of the avatars, in dp. */
    public void setAvatarRadius(int radius) {
        avatarRadius = radius;
        adapter.notifyDataSetChanged();
    }

    public void setRightChatContentFontColor(int color) {
        rightFontColor = color;
        adapter.notifyDataSetChanged();
    }

    /** Width and height of the avatars, in dp. */
    public void setAvatarSize(int[] size) {
        avatarSize = size;
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** What a tap on the first row does (ChatLayout loads older messages). */
    public void setLoadMoreHandler(Runnable loadMore) {
        this.loadMore = loadMore;
    }

    public void clear() {
        data.clear();
        hasMore = false;
        adapter.notifyDataSetChanged();
    }

    /** Puts older messages (oldest first) above the shown ones. */
    public void addOlder(List<MessageInfo> older, boolean more) {
        for (MessageInfo m : data) older.removeIf(o -> o.getId() != null && o.getId().equals(m.getId()));
        data.addAll(0, older);
        hasMore = more;
        adapter.notifyDataSetChanged();
        if (data.size() == older.size()) scrollToEnd();
    }

    public void addMessage(MessageInfo info) {
        for (MessageInfo m : data) if (info.getId() != null && info.getId().equals(m.getId())) return;
        data.add(info);
        adapter.notifyItemInserted(data.size());
        // the first message: the first row no longer says there is none
        if (data.size() == 1) adapter.notifyItemChanged(0);
        scrollToEnd();
    }

    public List<MessageInfo> getMessages() {
        return data;
    }

    private void scrollToEnd() {
        scrollToPosition(adapter.getItemCount() - 1);
    }

    /** The message's actions (copy, for a text) in a pop window at the view; index is the message's. */
    public void showItemPopMenu(int index, MessageInfo info, View view) {
        // Only text messages get a menu, and copy is its one action. TUIKit's menu also offers
        // delete and, for one's own recent messages, revoke.
        if (info.getMsgType() != MessageInfo.MSG_TYPE_TEXT) return;
        List<PopMenuAction> actions = new ArrayList<>();
        PopMenuAction copy = new PopMenuAction();
        copy.setActionName("复制");
        copy.setActionClickListener((position, d) -> {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(((MessageInfo) d).getExtra())));
        });
        actions.add(copy);
        View pop = LayoutInflater.from(getContext()).inflate(R.layout.pop_menu_layout, null);
        ListView list = pop.findViewById(R.id.pop_menu_list);
        PopDialogAdapter a = new PopDialogAdapter();
        list.setAdapter(a);
        a.setDataSource(actions);
        int[] at = new int[2], me = new int[2];
        view.getLocationInWindow(at);
        getLocationInWindow(me);
        PopupWindow w = PopWindowUtil.popupWindow(pop, this, at[0] - me[0], at[1] - me[1]);
        list.setOnItemClickListener((parent, v, i, id) -> {
            actions.get(i).getActionClickListener().onActionClick(index, info);
            w.dismiss();
        });
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {
        @Override
        public int getItemCount() {
            return data.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : data.get(position - 1).getMsgType() == MessageInfo.MSG_TYPE_TIPS ? 1 : 2;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(parent.getContext(), viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder h, int position) {
            if (position == 0) {
                h.tip.setText(hasMore ? "查看更早的消息" : data.isEmpty() ? "暂无消息" : "");
                // Older messages load only when this first row is tapped. TUIKit's message list
                // loads them when the list is scrolled to its top.
                h.tip.setOnClickListener(v -> {
                    if (hasMore && loadMore != null) loadMore.run();
                });
                return;
            }
            MessageInfo info = data.get(position - 1);
            if (h.tip != null) {
                h.tip.setText(MessageInfoUtil.getSummary(info));
                return;
            }
            h.bind(info);
        }
    }

    private class Holder extends RecyclerView.ViewHolder {
        final float dp = getResources().getDisplayMetrics().density;
        TextView tip, name, text;
        ImageView image;
        ConversationIconView left, right;
        LinearLayout column;

        Holder(Context c, int viewType) {
            super(new LinearLayout(c));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding((int) (10 * dp), (int) (6 * dp), (int) (10 * dp), (int) (6 * dp));
            if (viewType != 2) {
                row.setGravity(Gravity.CENTER_HORIZONTAL);
                tip = new TextView(c);
                tip.setTextSize(12);
                tip.setTextColor(Color.parseColor(viewType == 0 ? "#576B95" : "#999999"));
                row.addView(tip);
                return;
            }
            left = new ConversationIconView(c);
            right = new ConversationIconView(c);
            column = new LinearLayout(c);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding((int) (8 * dp), 0, (int) (8 * dp), 0);
            name = new TextView(c);
            name.setTextSize(12);
            name.setTextColor(Color.parseColor("#999999"));
            text = new TextView(c);
            text.setTextSize(15);
            text.setMaxWidth((int) (240 * dp));
            text.setPadding((int) (10 * dp), (int) (8 * dp), (int) (10 * dp), (int) (8 * dp));
            image = new ImageView(c);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.parseColor("#E5E5E5"));
            column.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            column.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            column.addView(image, new LinearLayout.LayoutParams((int) (120 * dp), (int) (120 * dp)));
            row.addView(left);
            row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(right);
        }

        /**
         * Each row is only an avatar, an optional nickname and a bubble. TUIKit's rows also show
         * time lines and a sending or failed indicator, and this stub draws neither.
         */
        void bind(MessageInfo info) {
            boolean self = info.isSelf();
            for (ConversationIconView v : new ConversationIconView[]{left, right}) {
                v.setLayoutParams(new LinearLayout.LayoutParams((int) (avatarSize[0] * dp), (int) (avatarSize[1] * dp)));
                v.setRadius(avatarRadius);
            }
            ConversationIconView avatar = self ? right : left;
            left.setVisibility(self ? INVISIBLE : VISIBLE);
            right.setVisibility(self ? VISIBLE : INVISIBLE);
            avatar.setIcon(info.getFaceUrl());
            column.setGravity(self ? Gravity.END : Gravity.START);
            name.setVisibility(info.isGroup() && !self ? VISIBLE : GONE);
            name.setText(info.getNickName() != null && !info.getNickName().isEmpty() ? info.getNickName() : info.getFromUser());
            boolean isImage = info.getMsgType() == MessageInfo.MSG_TYPE_IMAGE;
            image.setVisibility(isImage ? VISIBLE : GONE);
            text.setVisibility(isImage ? GONE : VISIBLE);
            View content = isImage ? image : text;
            if (isImage) Glide.with(image).load(info.getDataUri()).into(image);
            else {
                boolean custom = info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM;
                MsgData d = info.getExtra() instanceof MsgData ? (MsgData) info.getExtra() : null;
                boolean packet = d != null && d.type == 20105;
                String s = MessageInfoUtil.getSummary(info);
                if (packet && info.getCustomInt() != 0)
                    s += info.getCustomInt() == 2 ? "\n已领取" : info.getCustomInt() == 1 ? "\n已被领完" : info.getCustomInt() == -1 ? "\n已过期" : "";
                text.setText(s);
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadius(6 * dp);
                bg.setColor(Color.parseColor(packet ? "#F79C3A" : custom ? "#FFF4E0" : self ? "#3E7BEF" : "#FFFFFF"));
                text.setBackground(bg);
                text.setTextColor(packet ? Color.WHITE : self && !custom ? rightFontColor : Color.parseColor("#333333"));
            }
            // A tap on an image or text bubble does nothing here; only custom bubbles react. In
            // TUIKit a tap on an image opens the picture full screen.
            content.setOnClickListener(v -> {
                int p = getAdapterPosition();
                if (p > 0 && listener != null && info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) listener.onCustomClick(v, p, info);
            });
            content.setOnLongClickListener(v -> {
                int p = getAdapterPosition();
                if (p <= 0) return false;
                if (listener != null) listener.onMessageLongClick(v, p, info);
                else showItemPopMenu(p - 1, info, v);
                return true;
            });
            avatar.setOnClickListener(v -> {
                int p = getAdapterPosition();
                if (p > 0 && listener != null) listener.onUserIconClick(v, p, info);
            });
        }
    }
}
