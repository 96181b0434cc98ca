/*
 * Binds one prize of a blind box detail into item_lucky_box_detail: its name, its price formatted
 * through StringUtils.format2, and its picture loaded with GlideUtil into iv_goods. It keeps no
 * state and registers no click handling.
 */
package com.cy8.android.myapplication.luckyBox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.luckyBox.data.LuckyBoxDetailBean;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;

public class LuckyBoxDetailAdapter extends BaseQuickAdapter<LuckyBoxDetailBean.GoodsBean, BaseViewHolder> {

    public LuckyBoxDetailAdapter() {
        super(R.layout.item_lucky_box_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyBoxDetailBean.GoodsBean item) {
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_price, StringUtils.format2(item.price));
        GlideUtil.loadImage(helper.getView(R.id.iv_goods), item.pic, mContext);
    }
}
