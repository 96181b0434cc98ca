/*
 * Binds one goods line inside a coupon record: the goods name and its quantity after an x, e.g.
 * num 3 shows x3. CouponRecordAdapter creates one of these for each record row.
 */
package com.cy8.android.myapplication.fightGroup.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.CouponRequestBean;

public class CouponRecordChildAdapter extends BaseQuickAdapter<CouponRequestBean, BaseViewHolder> {


    public CouponRecordChildAdapter() {
        super(R.layout.item_coupon_record_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponRequestBean item) {
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_num, "x" + item.num);
    }
}
