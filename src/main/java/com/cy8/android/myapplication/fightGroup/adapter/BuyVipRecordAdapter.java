/*
 * Binds each VIP purchase record to a row: a payment icon chosen by pay type, then the title, the
 * payment time and the total price after a ¥ sign.
 */
package com.cy8.android.myapplication.fightGroup.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.CouponRecordBean;

public class BuyVipRecordAdapter extends BaseQuickAdapter<CouponRecordBean, BaseViewHolder> {

    public BuyVipRecordAdapter() {
        super(R.layout.item_buy_vip_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponRecordBean item) {
        ImageView ivPayType = helper.getView(R.id.iv_pay_type);
        // Other pay types show the default icon.
        switch (item.getPay_type()) {
            // Types 1, 2, 4 and 7 each get their own drawable; type 3, which the coupon record
            // list gives a separate icon, lands in default here.
            case 1:
                ivPayType.setImageResource(R.drawable.ic_order_wechat);
                break;
            case 2:
                ivPayType.setImageResource(R.drawable.ic_order_ali);
                break;
            case 4:
                ivPayType.setImageResource(R.drawable.ic_cash_logo);
                break;
            case 7:

                ivPayType.setImageResource(R.drawable.ic_cloud_flash_pay);
                break;
            default:
                ivPayType.setImageResource(R.drawable.area3_icon);
                break;
        }
        // Each setter returns the holder, so the three texts are set in one chain.
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_time, item.getPay_time())
                .setText(R.id.tv_amount, "¥" + item.getTotal_price());
    }
}
