/*
 * Binds ProfitRecordBean entries to item_profit_record rows. Each row shows either a status line
 * or a receipt time, depending on the type string set through setType. The coin suffix on the
 * amount is picked per item from coin_id.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.ProfitRecordBean;
import com.example.common.utils.GlideUtil;

public class ProfitRecordAdapter extends BaseQuickAdapter<ProfitRecordBean, BaseViewHolder> {

    /**
     * Must be set before binding, because convert calls equals on it and a null type throws.
     */
    private String type;

    public void setType(String type) {
        this.type = type;
    }

    public ProfitRecordAdapter() {
        super(R.layout.item_profit_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitRecordBean item) {
        ImageView imgCover = helper.getView(R.id.img_cover);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvStatus = helper.getView(R.id.tv_status);
        GlideUtil.loadImagePlace(mContext, item.spu_order.spu_pic, imgCover);
        String coin = " CC";
        // coin_id 0 gives " 8豆" and every other id keeps " CC". For example, tg 12 with coin_id 0
        // reads "12 8豆".
        if (item.coin_id == 0) {
            coin = " 8豆";
        }
        // Only "wait" shows the fixed status text and hides the time. Any other value shows
        // receipt_at instead.
        if (type.equals("wait")) {
            tvStatus.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            tvStatus.setText("等待买家确认收货");
        } else {
            tvStatus.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(item.receipt_at);
        }
        helper.setText(R.id.tv_order_no, "订单编号: " + item.order_no)
                .setText(R.id.tv_goods_name, item.spu_order.spu_name)
                .setText(R.id.tv_good_type, "商品ID:" + item.spu_order.order_id)
                .setText(R.id.tv_price, item.tg + coin)
                .setText(R.id.tv_num, "x" + item.spu_order.num);
    }
}
