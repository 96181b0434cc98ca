/*
 * Binds each member to a row with the avatar, loaded through GlideUtil.loadImagePlace into
 * iv_head, and the member's name. No click handling or state is kept here; the rows only mirror
 * the SpellUsersBean list.
 */
package com.cy8.android.myapplication.fightGroup.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.SpellUsersBean;
import com.example.common.utils.GlideUtil;

public class FGMemberListAdapter extends BaseQuickAdapter<SpellUsersBean, BaseViewHolder> {
    public FGMemberListAdapter() {
        super(R.layout.item_fg_member_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpellUsersBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        GlideUtil.loadImagePlace(mContext, item.getAvatar(), ivHead);
        helper.setText(R.id.tv_name, item.getName());
    }
}
