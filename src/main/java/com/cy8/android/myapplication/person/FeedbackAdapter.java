/*
 * Renders each feedback entry as an item_feedback row that shows the HelpBean's content and its
 * creation time.
 */
package com.cy8.android.myapplication.person;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.HelpBean;

public class FeedbackAdapter  extends BaseQuickAdapter<HelpBean, BaseViewHolder> {
    public FeedbackAdapter() {
        super(R.layout.item_feedback);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpBean item) {
        helper.setText(R.id.tv_content,item.content);
        helper.setText(R.id.tv_time,item.created_at);
    }
}
