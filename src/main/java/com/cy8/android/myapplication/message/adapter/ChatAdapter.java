/*
 * Binds IMMessageBean rows: isOwn picks the right-hand layout and anything else the left. type
 * decides whether the text view or the image view is shown.
 */
package com.cy8.android.myapplication.message.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.message.data.IMMessageBean;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.TimeUtils;

/**
 * 单聊消息列表: 自己的消息在右, 对方的在左; type 0 文字, 1 图片(本地文件路径)
 */
public class ChatAdapter extends BaseQuickAdapter<IMMessageBean, BaseViewHolder> {
    private static final int LEFT = 0, RIGHT = 1;

    public ChatAdapter() {
        super(null);
        // Both item types are registered below. Each layout needs iv_head, tv_time, tv_msg and
        // iv_img.
        setMultiTypeDelegate(new MultiTypeDelegate<IMMessageBean>() {
            @Override
            protected int getItemType(IMMessageBean bean) {
                return bean.isOwn ? RIGHT : LEFT;
            }
        });
        getMultiTypeDelegate().registerItemType(LEFT, R.layout.item_chat_left).registerItemType(RIGHT, R.layout.item_chat_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, IMMessageBean item) {
        GlideUtil.loadImageUser(mContext, item.headStr, (ImageView) helper.getView(R.id.iv_head));
        // 时间戳为秒
        helper.setText(R.id.tv_time, TimeUtils.millis2String(item.time * 1000));
        // Visibility is set on every bind, so a recycled row never keeps the previous message's
        // state; a type other than 0 or 1 hides both views.
        helper.setGone(R.id.tv_msg, item.type == 0).setGone(R.id.iv_img, item.type == 1);
        if (item.type == 0) {
            helper.setText(R.id.tv_msg, item.msgStr);
        } else {
            // Any type other than 0 takes this branch.
            GlideUtil.loadImage((ImageView) helper.getView(R.id.iv_img), item.imgStr, mContext);
        }
    }
}
