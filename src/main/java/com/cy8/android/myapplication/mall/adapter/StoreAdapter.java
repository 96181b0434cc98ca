/*
 * Binds each ShopListBean to one item_store row: its logo is loaded into iv_logo through
 * GlideUtil, and its name and intro are written into tv_name and tv_intro. The adapter holds no
 * state of its own besides the layout id.
 */
package com.cy8.android.myapplication.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.ShopListBean;
import com.example.common.utils.GlideUtil;

/**
 * 商铺列表项: 店铺 logo、名称和简介
 */
public class StoreAdapter extends BaseQuickAdapter<ShopListBean, BaseViewHolder> {
    public StoreAdapter() {
        super(R.layout.item_store);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListBean item) {
        GlideUtil.loadImagePlace(mContext, item.getLogo(), helper.getView(R.id.iv_logo));
        helper.setText(R.id.tv_name, item.getName()).setText(R.id.tv_intro, item.getIntro());
    }
}
