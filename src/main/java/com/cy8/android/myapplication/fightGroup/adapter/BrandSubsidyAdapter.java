/*
 * Binds each brand subsidy record to a row: the user's avatar loaded through GlideUtil, the user's
 * name and phone, and the amount after a ¥ sign, e.g. amount 20 shows ¥ 20. Every item must carry
 * a user object, since its fields are read directly.
 */
package com.cy8.android.myapplication.fightGroup.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.BrandSubsidyListBean;
import com.example.common.utils.GlideUtil;

/**
 * 品牌补贴 Adapter
 */
public class BrandSubsidyAdapter extends BaseQuickAdapter<BrandSubsidyListBean, BaseViewHolder> {

    public BrandSubsidyAdapter() {
        super(R.layout.item_brand_subsidy);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandSubsidyListBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        GlideUtil.loadUserImage(ivHead, item.user.avatar, mContext);
        helper.setText(R.id.tv_name, item.user.name);
        helper.setText(R.id.tv_phone, item.user.phone);
        helper.setText(R.id.tv_value, "¥ " + item.amount);
    }
}
