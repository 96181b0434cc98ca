/*
 * Renders each SeckillBean as a session tab with its title and a status word. Both texts are drawn
 * in dark red when the item's isSelect flag is set.
 */
package com.cy8.android.myapplication.mall.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.SeckillBean;

/**
 * 秒杀场次标签: 场次名和状态(即将开始、抢购中、已结束), 选中的场次高亮
 */
public class SecListItemAdapter extends BaseQuickAdapter<SeckillBean, BaseViewHolder> {
    public SecListItemAdapter() {
        super(R.layout.item_sec_session);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillBean item) {
        // One color is used for both title and status, so the whole tab is highlighted together.
        int color = ContextCompat.getColor(mContext, item.isSelect ? R.color.dark_red : R.color.color_333333);
        // Status 0 shows 即将开始, 1 shows 抢购中, and any other value falls through to 已结束.
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_status, item.status == 0 ? "即将开始" : item.status == 1 ? "抢购中" : "已结束")
                .setTextColor(R.id.tv_title, color)
                .setTextColor(R.id.tv_status, color);
    }
}
