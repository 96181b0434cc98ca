/*
 * Renders the grab records of a red packet. Each row shows the grabber's avatar, name, time and
 * the amount with its currency, and sets the lucky marker's visibility from luck_mark.
 */
package com.cy8.android.myapplication.message.redPacket;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.message.data.GrabRecordBean;
import com.example.common.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class GrabRecordAdapter extends BaseQuickAdapter<GrabRecordBean, BaseViewHolder> {

    public GrabRecordAdapter() {
        super(R.layout.item_packet_grab_record);
    }


    @Override
    protected void convert(BaseViewHolder helper, GrabRecordBean item) {
        RoundedImageView iv_head = helper.getView(R.id.iv_head);
        GlideUtil.loadImageUser(mContext, item.to_user.avatar, iv_head);
        // The currency code "bl" is shown as 8豆 and any other code is upper-cased, so amount 12.5
        // with "usdt" reads "12.5 USDT".
        String currency = item.currency.equals("bl") ? "8豆" : item.currency.toUpperCase();
        helper.setText(R.id.tv_name, item.to_user.name)
                .setText(R.id.tv_time, item.created_at)
                .setText(R.id.tv_num, item.amount + " " + currency)
                .setGone(R.id.tv_lucky, item.luck_mark == 1);
    }
}
