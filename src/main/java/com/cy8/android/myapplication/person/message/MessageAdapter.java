package com.cy8.android.myapplication.person.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.MessageNoticeItem;
import com.example.common.utils.TimeUtils;
import com.example.common.widgets.NoDoubleClickListener;

import org.jetbrains.annotations.NotNull;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Shows a fixed list of message categories. Title, icon and click target all come from the row
 * position, not from the item.
 */
public class MessageAdapter extends BaseQuickAdapter<MessageNoticeItem, BaseViewHolder> {
    Context context;
    public MessageAdapter(Context context) {
        super(R.layout.item_message_notice);
        this.context = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Always creates Holder so that convert can cast to it to reach the badge.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_message_notice, parent, false));
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MessageNoticeItem item) {
        FrameLayout flImg = helper.getView(R.id.fl_img);
        ImageView imgIcon = helper.getView(R.id.img_icon);
        Badge qBadgeView = ((Holder) helper).badge;
        qBadgeView.setBadgeNumber(item.getUnread());

        // The position is captured at bind time. Rows must come in the order the fragment builds
        // them: follow, like, comment, message, system.
        int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_title, item.getTitle(position));
        MessageNoticeItem.NewestBean newest = item.getNewest();
        if (newest != null) {
            helper.setText(R.id.tv_time, TimeUtils.convertTimeToFormat(newest.getCreated_at()));
            helper.setText(R.id.tv_des, newest.getDes());
        } else {
            helper.setText(R.id.tv_des, "暂无消息");
        }
        imgIcon.setImageResource(item.getIcon(position));
        helper.getConvertView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only positions 0 to 4 open a screen. Any other position does nothing on tap.
                if (position == 0) {
                    MessageNoticeActivity.toMessageNoticeActivity("follow",context,"粉丝");

                } else if (position == 1) {
                    MessageNoticeActivity.toMessageNoticeActivity("like", context, "点赞");
                } else if (position == 2) {
                    // One screen covers both comments and replies, passed as a single comma-joined
                    // type.
                    MessageNoticeActivity.toMessageNoticeActivity("comment,reply",context,"评论");

                } else if (position == 3) {
                    MessageActivity.start(context, "message");
                } else if (position == 4) {
                     MessageActivity.start(context, "system");
                }
            }
        });
    }

    class Holder extends BaseViewHolder {
        Badge badge;

        public Holder(View view) {
            super(view);
            FrameLayout flImg = view.findViewById(R.id.fl_img);
            // The badge is created once per holder and reused every time the row is rebound.
            badge = new QBadgeView(view.getContext()).bindTarget(flImg).setGravityOffset(0, 0, true);
            badge.setBadgeTextSize(12, true);
            badge.bindTarget(flImg);
        }
    }
}
