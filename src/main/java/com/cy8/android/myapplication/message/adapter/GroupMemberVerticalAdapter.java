/*
 * Binds group members into the vertical item_group_member_vertical rows, loading each avatar and
 * showing the nickname, or the member id when the nickname is empty.
 */
package com.cy8.android.myapplication.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;

public class GroupMemberVerticalAdapter extends BaseQuickAdapter<ContactItemBean, BaseViewHolder> {
    public GroupMemberVerticalAdapter() {
        super(R.layout.item_group_member_vertical);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactItemBean item) {
        RoundedImageView iv_head = helper.getView(R.id.iv_head);
        GlideUtil.loadUserImage(iv_head, item.getAvatarurl(), mContext);
        // Falls back to the id so a row is never left without a visible label.
        if (!StringUtils.isEmpty(item.getNickname())) {
            helper.setText(R.id.tv_name, item.getNickname());
        } else {
            helper.setText(R.id.tv_name, item.getId());
        }
    }
}
