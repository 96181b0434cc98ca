/*
 * Binds one purchased, still unopened blind box order into the shared item_box layout, showing
 * name, purchase time, amount and quantity. Unlike the prize rows, it makes tv_open_box visible
 * and reports that button's clicks through the adapter's child click listener.
 */
package com.cy8.android.myapplication.luckyBox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.luckyBox.data.WaitUnpackBean;

public class WaitUnpackAdapter extends BaseQuickAdapter<WaitUnpackBean, BaseViewHolder> {

    public WaitUnpackAdapter() {
        super(R.layout.item_box);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaitUnpackBean item) {
        helper.setText(R.id.tv_name, item.getBlind_box_name())
                .setText(R.id.tv_time, "购买时间：" + item.getCreated_at())
                .setText(R.id.tv_price, "¥" + item.getPay_amount())
                .setText(R.id.tv_num, "x" + item.getNum())
                .setVisible(R.id.tv_open_box, true)
                .addOnClickListener(R.id.tv_open_box);
        helper.addOnClickListener(R.id.tv_open_box);
    }
}
