/*
 * Renders each HelpBean as an item_help row that shows only its title. HelpCenterActivity binds
 * this adapter to its list and reads item ids when a row is tapped.
 */
package com.cy8.android.myapplication.person;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.HelpBean;

public class HelpCenterAdapter extends BaseQuickAdapter<HelpBean, BaseViewHolder> {
    public HelpCenterAdapter() {
        super(R.layout.item_help);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpBean item) {
        helper.setText(R.id.tv_title, item.title);
    }
}
