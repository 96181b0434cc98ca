package com.tencent.qcloud.tim.uikit.modules.conversation;

// Stand-in for TUIKit's conversation list adapter (see TUIKit): one row per conversation with its
// icon, title, last message, time and unread count; pinned rows are shaded.

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.Holder> {
    final List<ConversationInfo> data = new ArrayList<>();
    int avatarRadius = 5;
    private ConversationListLayout.OnItemClickListener click;
    ConversationListLayout.OnItemLongClickListener longClick;

    public void setOnItemClickListener(ConversationListLayout.OnItemClickListener listener) {
        click = listener;
    }

    void setData(List<ConversationInfo> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder h, int position) {
        ConversationInfo c = data.get(position);
        h.itemView.setBackgroundColor(c.isTop() ? Color.parseColor("#EEF1F6") : Color.WHITE);
        h.icon.setRadius(avatarRadius);
        h.icon.setConversation(c);
        h.title.setText(c.getTitle());
        h.last.setText(c.getLastMessage() == null ? "" : MessageInfoUtil.getSummary(c.getLastMessage()));
        long t = c.getLastMessageTime() * 1000;
        h.time.setText(t == 0 ? "" : DateFormat.format(DateUtils.isToday(t) ? "HH:mm" : "MM-dd", t));
        h.unread.setVisibility(c.getUnRead() > 0 ? TextView.VISIBLE : TextView.GONE);
        h.unread.setText(c.getUnRead() > 99 ? "99+" : String.valueOf(c.getUnRead()));
        h.itemView.setOnClickListener(v -> {
            int p = h.getAdapterPosition();
            if (click != null && p >= 0) click.onItemClick(v, p, data.get(p));
        });
        h.itemView.setOnLongClickListener(v -> {
            int p = h.getAdapterPosition();
            if (longClick != null && p >= 0) longClick.OnItemLongClick(v, p, data.get(p));
            return true;
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ConversationIconView icon;
        final TextView title, last, time, unread;

        Holder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            float dp = parent.getResources().getDisplayMetrics().density;
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding((int) (16 * dp), (int) (10 * dp), (int) (16 * dp), (int) (10 * dp));
            icon = new ConversationIconView(parent.getContext());
            row.addView(icon, new LinearLayout.LayoutParams((int) (48 * dp), (int) (48 * dp)));
            LinearLayout texts = new LinearLayout(parent.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding((int) (12 * dp), 0, (int) (8 * dp), 0);
            title = text(texts, 16, "#333333");
            last = text(texts, 13, "#999999");
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout side = new LinearLayout(parent.getContext());
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            time = text(side, 12, "#999999");
            unread = text(side, 11, "#FFFFFF");
            unread.setGravity(Gravity.CENTER);
            unread.setMinWidth((int) (18 * dp));
            unread.setPadding((int) (4 * dp), 0, (int) (4 * dp), 0);
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(Color.parseColor("#F5453D"));
            badge.setCornerRadius(9 * dp);
            unread.setBackground(badge);
            row.addView(side);
        }

        private static TextView text(LinearLayout parent, int sp, String color) {
            TextView tv = new TextView(parent.getContext());
            tv.setTextSize(sp);
            tv.setTextColor(Color.parseColor(color));
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            parent.addView(tv);
            return tv;
        }
    }
}
