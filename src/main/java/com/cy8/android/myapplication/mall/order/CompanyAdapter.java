/*
 * Shows the "name" entry of each map in an item_live_category row. Each map needs a non-null
 * "name" value, otherwise toString throws a NullPointerException.
 */
package com.cy8.android.myapplication.mall.order;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;

import java.util.Map;

public class CompanyAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    public CompanyAdapter() {
        super(R.layout.item_live_category);

    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        TextView tv_category = helper.getView(R.id.tv_category);
        tv_category.setText(item.get("name").toString());
    }
}
