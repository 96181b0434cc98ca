/*
 * Binds group members into item_group_member cells. Entries with id "-1" and "-2" are placeholder
 * cells that show the add or remove icon and no name; all other entries show the member's avatar
 * and nickname, or the id when the nickname is empty.
 */
package com.cy8.android.myapplication.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;

public class GroupMemberAdapter extends BaseQuickAdapter<ContactItemBean,BaseViewHolder> {
    public GroupMemberAdapter() {
        super(R.layout.item_group_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactItemBean item) {
        RoundedImageView iv_head=helper.getView(R.id.iv_head);
        // The name is cleared first so a recycled cell that showed a member name shows none when
        // reused for a placeholder.
        helper.setText(R.id.tv_name, "");
        // The sentinel ids are compared as strings, so every item needs a non-null id.
        if (item.getId().equals("-1")){
            GlideUtil.loadImage(iv_head,"",mContext, R.drawable.ic_group_add);
        }else if (item.getId().equals("-2")){
            GlideUtil.loadImage(iv_head,"",mContext, R.drawable.ic_group_del);
        }else {
            GlideUtil.loadUserImage(iv_head,item.getAvatarurl(),mContext);
            if (!StringUtils.isEmpty(item.getNickname())) {
                helper.setText(R.id.tv_name, item.getNickname());
            } else {
                helper.setText(R.id.tv_name, item.getId());
            }
        }


    }
}
