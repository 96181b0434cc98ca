/*
 * Lists topic strings with BaseQuickAdapter. It inflates R.layout.item_topic for each row and
 * writes the string into R.id.tv_topic.
 */
package com.cy8.android.myapplication.sendVideo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;

/**
 * 发布页的话题候选列表
 */
public class TopicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TopicAdapter() {
        super(R.layout.item_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_topic, item);
    }
}
