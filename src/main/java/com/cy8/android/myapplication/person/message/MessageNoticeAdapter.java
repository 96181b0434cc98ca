/*
 * Shows a list of notices in four layouts: follow, like or reward, comment or reply, and system.
 * The layout for each item is chosen from its action string. The delegate set up in the
 * constructor turns the action into a view type. `convert` then fills the header views every
 * layout shares (avatar, name, time) and branches on that type for the views only that layout has.
 * Follow rows change the follow state through `UserControl` and then redraw themselves. Reward and
 * comment rows open the linked video or dynamic when tapped.
 */
package com.cy8.android.myapplication.person.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.EmptyUtils;
import com.base.core.net.RxManager;
import com.base.core.ui.BaseCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.MessageNoticeItem;
import com.cy8.android.myapplication.home.VideoDetailActivity;
import com.cy8.android.myapplication.home.data.VideoParams;
import com.cy8.android.myapplication.home.util.UserControl;
import com.cy8.android.myapplication.message.dynamic.DynamicDetailActivity;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.example.common.utils.TimeUtils;
import com.example.common.widgets.NoDoubleClickListener;

import java.util.HashMap;
import java.util.Map;

public class MessageNoticeAdapter extends BaseQuickAdapter<MessageNoticeItem.NewestBean, BaseViewHolder> {

    /**
     * Stored from the constructor; nothing in this class reads it afterwards.
     */
    RxManager rxManager;

    public MessageNoticeAdapter(RxManager rxManager) {
        // Passes null as the initial data list; the delegate below must be in place before any row
        // is bound.
        super(null);
        this.rxManager = rxManager;
        setMultiTypeDelegate(new MultiTypeDelegate<MessageNoticeItem.NewestBean>() {

            @Override
            protected int getItemType(MessageNoticeItem.NewestBean entity) {
                // Maps actions to types: "follow" goes to follow, "comment" and "reply" to
                // comment, "system" to system, and "reward" and "like" to reward. Any other
                // action, or a null one, falls back to the follow layout, because
                // `"follow".equals(null)` and the other checks are all false.
                String action = entity.getAction();
                if ("follow".equals(action)) {
                    return ITEM_TYPE_FOLLOW;
                } else if ("comment".equals(action)) {
                    return ITEM_TYPE_COMMENT;
                } else if ("reply".equals(action)) {
                    return ITEM_TYPE_COMMENT;
                } else if ("system".equals(action)) {
                    return ITEM_TYPE_SYSTEM;
                } else if ("reward".equals(action)) {
                    return ITEM_TYPE_REWARD;
                } else if ("like".equals(action)) {
                    return ITEM_TYPE_REWARD;
                } else {
                    return ITEM_TYPE_FOLLOW;
                }
            }
        });
        // Each type id is tied to its own layout. `convert` looks up views by id inside these
        // layouts, so every layout must contain the ids used for that type.
        getMultiTypeDelegate()
                .registerItemType(ITEM_TYPE_FOLLOW, R.layout.item_message_one)//关注
                .registerItemType(ITEM_TYPE_REWARD, R.layout.item_message_two)//赞赏
                .registerItemType(ITEM_TYPE_COMMENT, R.layout.item_message_three)//评论
                .registerItemType(ITEM_TYPE_SYSTEM, R.layout.item_message_four);//系统消息
    }

    //关注，赞赏，评论
   public final int ITEM_TYPE_FOLLOW = 0;
   /**
    * These ids are the keys passed to `registerItemType` and are compared against
    * `getItemViewType()`, so each one must be distinct.
    */
   public final int ITEM_TYPE_REWARD = 1;
   public final int ITEM_TYPE_COMMENT = 2;
   public final int ITEM_TYPE_SYSTEM = 3;

    @Override
    protected void convert(BaseViewHolder helper, MessageNoticeItem.NewestBean item) {
        // Read once here and captured by the row click listener below, so a tap uses the type the
        // row was bound with.
        final int itemViewType = helper.getItemViewType();

        // These four views are fetched for every type, so all four layouts need `img_head`,
        // `tv_name`, `tv_center` and `tv_bot`.
        ImageView img_head = helper.getView(R.id.img_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_center = helper.getView(R.id.tv_center);
        TextView tv_bot = helper.getView(R.id.tv_bot);

        // System rows carry no sender data here, so the avatar is not loaded and a fixed name is
        // shown instead.
        if (itemViewType != ITEM_TYPE_SYSTEM) {
            GlideUtil.loadUserImage(img_head, item.getSender().getAvatar(),this.mContext);
            tv_name.setText(item.getSender().getName());
        } else {
            tv_name.setText("空域城邦");
        }
        // Defaults to the creation time. Comment rows replace this text further down with a label
        // plus the update time.
        tv_bot.setText(TimeUtils.convertTimeToFormat(item.getCreated_at()));

        final String action = item.getAction();
        String targetType = item.getTarget_type();
        switch (itemViewType) {
            case ITEM_TYPE_FOLLOW:
                TextView tv_status = helper.getView(R.id.tv_status);
                tv_center.setText("关注了你");
                // The follow state is captured when the row is bound. After a follow or unfollow
                // call succeeds, the flag is flipped and the row is rebound, so the next tap sees
                // the new state and calls the opposite method.
                final boolean is_follow = item.getSender().isIs_follow();
                tv_status.setBackground(is_follow?
                        mContext.getResources().getDrawable(R.drawable.btn_enabled):
                        mContext.getResources().getDrawable(R.drawable.btn_select));
                tv_status.setText(is_follow?"互相关注":"+ 回关");
                tv_status.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (is_follow) {
                            UserControl.unfollow(item.getSender().getId(), new BaseCallback() {
                                @Override
                                public void response(Object obj) {
                                    item.getSender().setIs_follow(false);
                                    // The position is read when the response arrives rather than
                                    // at bind time, so it matches wherever the row sits by then.
                                    notifyItemChanged(helper.getLayoutPosition());
                                }
                            });
                        } else {
                            UserControl.follow(item.getSender().getId(), mContext, new BaseCallback() {
                                @Override
                                public void response(Object obj) {
                                    item.getSender().setIs_follow(true);
                                    notifyItemChanged(helper.getLayoutPosition());
                                }
                            });
                        }
                    }
                });
                break;
            case ITEM_TYPE_REWARD:
                TextView tv_center_two = helper.getView(R.id.tv_center_two);
                ImageView img_cover = helper.getView(R.id.img_cover);
                // A video id above zero wins over a dynamic id. For a dynamic without an image, or
                // an item with neither id, the cover is made INVISIBLE, which keeps its space in
                // the row.
                if (item.getExtra().getVideo_id() > 0) {
                    img_cover.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(img_cover, item.getExtra().getVideo_cover(), this.mContext,R.drawable.ic_default_img);
                } else if (item.getExtra().getDynamic_id() > 0) {
                    if (StringUtils.isEmpty(item.getExtra().getDynamic_image())) {
                        img_cover.setVisibility(View.INVISIBLE);
                    } else {
                        img_cover.setVisibility(View.VISIBLE);
                        GlideUtil.loadImage(img_cover, item.getExtra().getDynamic_image(), this.mContext,R.drawable.ic_default_img);
                    }
                } else {
                    img_cover.setVisibility(View.INVISIBLE);
                }
                // The action cannot be null here, because only "reward" and "like" map to this
                // type. Any action other than "reward" counts as a like.
                if (action.equals("reward")) {
                    tv_center.setText("打赏了你的作品");
                    tv_center_two.setVisibility(View.VISIBLE);
                    tv_center_two.setText("+" + ConvertUtils.subToTwo(item.getExtra().getReward_num()));
                } else {
                    // A like's text depends on what was liked. An unknown or null target type is
                    // worded as a like on a work.
                    if ("comment".equals(targetType)) {
                        tv_center.setText("赞了你的评论");
                    } else if ("dynamic_comment".equals(targetType)) {
                        tv_center.setText("赞了你的动态评论");
                    } else if("dynamic".equals(targetType)) {
                        tv_center.setText("赞了你的动态");
                    } else {
                        tv_center.setText("赞了你的作品");
                    }
                    // GONE for likes, so a recycled row does not keep a reward amount from an
                    // earlier item.
                    tv_center_two.setVisibility(View.GONE);
                }
                break;
            case ITEM_TYPE_COMMENT:
                ImageView img_cover_1 = helper.getView(R.id.img_cover);
                TextView tv_center_two_1 = helper.getView(R.id.tv_center_two);
                // The cover follows the same rules as the reward branch: video first, then a
                // dynamic image if one is present, otherwise INVISIBLE.
                if (item.getExtra().getVideo_id() > 0) {
                    img_cover_1.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(img_cover_1, item.getExtra().getVideo_cover(), this.mContext,R.drawable.ic_default_img);
                } else if (item.getExtra().getDynamic_id() > 0) {
                    if (StringUtils.isEmpty(item.getExtra().getDynamic_image())) {
                        img_cover_1.setVisibility(View.INVISIBLE);
                    } else {
                        img_cover_1.setVisibility(View.VISIBLE);
                        GlideUtil.loadImage(img_cover_1, item.getExtra().getDynamic_image(), this.mContext,R.drawable.ic_default_img);
                    }
                } else {
                    img_cover_1.setVisibility(View.INVISIBLE);
                }
                // The three comment target types show `comment_content`. Any other target type,
                // which includes a reply, shows `reply_content` and is labelled as a reply to your
                // comment.
                if ("comment".equals(targetType)) {
                    tv_center.setText(item.getExtra().getComment_content());
                    tv_bot.setText("评论了你的作品 " + TimeUtils.convertTimeToFormat(item.getUpdated_at()));
                } else if ("dynamic_comment".equals(targetType)) {
                    tv_center.setText(item.getExtra().getComment_content());
                    tv_bot.setText("评论了你的动态 " + TimeUtils.convertTimeToFormat(item.getUpdated_at()));
                } else if ("dynamic_reply".equals(targetType)) {
                    tv_center.setText(item.getExtra().getComment_content());
                    tv_bot.setText("回复了你的动态评论 " + TimeUtils.convertTimeToFormat(item.getUpdated_at()));
                } else {
                    tv_center.setText(item.getExtra().getReply_content());
                    tv_bot.setText("回复了你的评论 " + TimeUtils.convertTimeToFormat(item.getUpdated_at()));
                }
                break;
            case ITEM_TYPE_SYSTEM:
                Map<String, Object> systemMap = item.getSystem();
                // An empty system map returns before the row click listener is attached. System
                // rows ignore taps anyway.
                if (EmptyUtils.isEmpty(systemMap)) return;
                tv_center.setText(systemMap.get("content").toString());
                break;
        }

        // The listener is set again on every bind because view holders are reused between items.
        helper.getConvertView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (itemViewType == ITEM_TYPE_SYSTEM || itemViewType == ITEM_TYPE_FOLLOW) { //系统消息跟关注不做点击处理
                    return;
                }
                // The target follows the same order as the cover image: a video id above zero
                // opens the video detail, otherwise a dynamic id above zero opens the dynamic.
                // With neither, a tap does nothing.
                if (item.getExtra().getVideo_id() > 0) {
                    Map<String, Object> query = new HashMap<>();
                    query.put("video_id", item.getExtra().getVideo_id());
                    VideoDetailActivity.toVideoDetailActivity(mContext, new VideoParams(query), 0);
                } else if (item.getExtra().getDynamic_id() > 0) {
                    DynamicDetailActivity.start(mContext, item.getExtra().getDynamic_id());
                }
            }
        });
    }
}
