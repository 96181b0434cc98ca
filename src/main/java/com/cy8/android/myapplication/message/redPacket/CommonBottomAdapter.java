/*
 * Binds a plain list of strings to dialog_item_bottom rows, writing each string unchanged into
 * tv_bottom_item; it keeps no state of its own.
 */
package com.cy8.android.myapplication.message.redPacket;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;

public class CommonBottomAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommonBottomAdapter() {
        super(R.layout.dialog_item_bottom);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_bottom_item, item);
    }
}
