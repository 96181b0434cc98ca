/*
 * Binds each LiveCategoryBean by writing its public name field into tv_category of the
 * item_live_category row. The id field is not shown.
 */
package com.cy8.android.myapplication.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.live.data.LiveCategoryBean;

/**
 * 直播分类列表: 每行一个分类名
 */
public class LiveCategoryAdapter extends BaseQuickAdapter<LiveCategoryBean, BaseViewHolder> {

    public LiveCategoryAdapter() {
        super(R.layout.item_live_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCategoryBean item) {
        helper.setText(R.id.tv_category, item.name);
    }
}
