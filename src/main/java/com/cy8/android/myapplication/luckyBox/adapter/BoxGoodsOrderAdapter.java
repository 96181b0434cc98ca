/*
 * Binds one shipped-goods order per row of item_box_goods_order. convert turns the numeric express
 * status into a label and into the visibility of the receive and express buttons, loads the first
 * picture, and fills in the order number, name, apply time and amount. It then registers five
 * child views for click handling, so the hosting screen tells these buttons apart by view id
 * through the adapter's child click listener.
 */
package com.cy8.android.myapplication.luckyBox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.luckyBox.data.BoxGoodsOrderBean;
import com.example.common.utils.GlideUtil;

public class BoxGoodsOrderAdapter extends BaseQuickAdapter<BoxGoodsOrderBean, BaseViewHolder> {

    public BoxGoodsOrderAdapter() {
        super(R.layout.item_box_goods_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxGoodsOrderBean item) {
        ImageView imgCover = helper.getView(R.id.img_cover);
        String status = "";
        TextView tvReceiving = helper.getView(R.id.tv_receiving);
        TextView tv_express = helper.getView(R.id.tv_express);
        // Status 1 shows 等待发货 with both buttons hidden, 2 shows 待收货 with both visible, and 3 shows
        // 已完成 with only the express button. Any other value leaves the label empty and leaves both
        // buttons as the recycled row last set them.
        switch (item.getExpress_status()) {
            case 1:
                status = "等待发货";
                //待发货
                tvReceiving.setVisibility(View.GONE);
                tv_express.setVisibility(View.GONE);
                break;
            case 2:
                //已发货
                status = "待收货";
                tvReceiving.setVisibility(View.VISIBLE);
                tv_express.setVisibility(View.VISIBLE);
                break;
            case 3:
                status = "已完成";
                tvReceiving.setVisibility(View.GONE);
                tv_express.setVisibility(View.VISIBLE);
        }
        // The picture list needs at least one entry, because get(0) throws on an empty list.
        GlideUtil.loadImagePlace(mContext, item.getPics().get(0), imgCover);

        helper.setText(R.id.tv_order_no, "订单编号:" + item.getOrder_no())
                .setText(R.id.tv_goods_name, item.getName())
                .setText(R.id.tv_apply_time, "申请时间：" + item.getCreated_at())
                .setText(R.id.tv_price, "¥" + item.getPay_amount())
                .setText(R.id.tv_num, "x" + 1)
                .setText(R.id.tv_order_status, status)
                .addOnClickListener(R.id.tv_order_no)
                .addOnClickListener(R.id.tv_receiving)
                .addOnClickListener(R.id.tv_service)
                .addOnClickListener(R.id.tv_express);
    }
}
