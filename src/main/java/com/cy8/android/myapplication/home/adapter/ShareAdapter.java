/*
 * Shows share targets whose look depends on ShareBean.type. Type 1 items are platform entries
 * labelled by position, and type 2 is a single "my friends" entry. Any other type shows a chat
 * conversation's title and avatar.
 */
package com.cy8.android.myapplication.home.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.ShareBean;
import com.cy8.android.myapplication.home.util.ViewTools;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {
    private Context context;

    public ShareAdapter(Context context) {
        super(R.layout.item_share, null);
        this.context = context;
    }

    @Override
    public void setNewData(List<ShareBean> data) {
        // Copies the input into a new list, turning null into an empty list and keeping the
        // caller's list separate.
        List<ShareBean> shareBeans = new ArrayList<>();
        if (data != null) {
            shareBeans.addAll(data);
        }
        super.setNewData(shareBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        ConversationIconView iv_logo = helper.getView(R.id.iv_logo);
        iv_logo.setRadius(50);
        if (item.type == 1) {
            // The icon is found by the name ic_share_ plus the position. Type 1 items must
            // therefore sit at positions 0 and 1, where the switch sets the two platform labels,
            // for icon and label to match.
            iv_logo.setBitmapResId(ViewTools.getResourceId(context, "ic_share_" + helper.getLayoutPosition()));
            switch (helper.getLayoutPosition()) {
                case 0:
                    helper.setText(R.id.tv_name, "微信好友");
                    break;
                case 1:
                    helper.setText(R.id.tv_name, "微信朋友圈");
                    break;
            }
        } else if (item.type == 2) {
            iv_logo.setBitmapResId(ViewTools.getResourceId(context, "ic_share_2"));
            helper.setText(R.id.tv_name, "我的好友");
        } else {
            helper.setText(R.id.tv_name, item.conversation.getTitle());
            // A conversation without an icon URL list gets the default image instead of being
            // passed to the icon view.
            if (item.conversation.getIconUrlList() != null) {
                iv_logo.setConversation(item.conversation);
            } else {
                iv_logo.setBitmapResId(R.drawable.ic_default_img);
            }
        }
    }
}
