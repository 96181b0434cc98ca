/*
 * Shows order rows with the cover, buy count, mode label, struck-through original price, price,
 * time and SKU text, and exposes clicks on the order number and the open-packet button. Each bound
 * holder is recorded so notifyText can write the remaining close time into that row's hour, minute
 * and second views and drop a row whose time is zero. The constructor's status decides whether the
 * red packet area shows.
 */
package com.cy8.android.myapplication.fightGroup.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.FGOrderBean;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.example.common.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class FGOrderAdapter extends BaseQuickAdapter<FGOrderBean, BaseViewHolder> {
    /**
     * Every holder bound so far; notifyText walks it to reach row views outside convert.
     */
    private List<BaseViewHolder> mViewHolder = new ArrayList<>();
    /**
     * The list given at construction; notifyText reads close seconds from it and removes finished
     * entries by layout position.
     */
    private List<FGOrderBean> mList;
    private int status;

    public FGOrderAdapter(int status, List<FGOrderBean> list) {
        super(R.layout.item_fg_order_join);
        this.status = status;
        this.mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, FGOrderBean item) {
        mViewHolder.add(helper);
        ImageView imgCover = helper.getView(R.id.img_cover);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        RelativeLayout viewRedPacket = helper.getView(R.id.view_red_packet);
        TextView tvBuyNum = helper.getView(R.id.tv_buy_num);
        LinearLayout viewCountDown = helper.getView(R.id.view_count_down);
        GlideUtil.loadImagePlace(mContext, item.getPics().get(0), imgCover);
        // An empty join title falls back to the required user count, e.g. 3 shows 3人购.
        if (StringUtils.isEmpty(item.getJoin_quantity_title())) {
            tvBuyNum.setText(item.getSpell_std_user_num() + "人购");
        } else {
            tvBuyNum.setText(item.getJoin_quantity_title());
        }
        // Spell type 0 is labelled manual, and any other value automatic.
        if (item.getSpell_type() == 0) {
            tvType.setText("手动购");
        } else {
            tvType.setText("自动购");
        }
        String skuStr = "";
        if (!StringUtils.isEmpty(item.getSku_attrs_str())) {
            skuStr = item.getSku_attrs_str();
        }
        tvOldPrice.setText("¥" + item.getOrig_price());
        // OR-ing in the strike flag keeps the paint's other flags.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_order_number, "订单编号：" + item.getOrder_no())
                .setText(R.id.tv_goods_name, item.getName())
                .setText(R.id.tv_price, "¥" + item.getPrice())
                .setText(R.id.tv_pay_time, item.getCreated_at())
                .setText(R.id.tv_good_type, skuStr)
                .addOnClickListener(R.id.tv_open_packet)
                .addOnClickListener(R.id.tv_order_number);


        // The countdown area is hidden for every status here, and the red packet area shows only
        // for status -2.
        if (status == 1) {
            viewCountDown.setVisibility(View.GONE);
            viewRedPacket.setVisibility(View.GONE);
        } else {
            viewCountDown.setVisibility(View.GONE);
            //-2待领红包
            if (status == -2) {
                viewRedPacket.setVisibility(View.VISIBLE);
            } else {
                viewRedPacket.setVisibility(View.GONE);
            }
        }
    }

    public void notifyText() {
        if (mList == null) {
            return;
        }
        for (int i = 0; i < mViewHolder.size(); i++) {

            // Holders that are no longer laid out report a negative position and are skipped.
            if (mViewHolder.get(i).getLayoutPosition() >= 0) {
                // When a row's close seconds reach 0, it is removed from the adapter, from mList
                // and from the holder list, and the method returns, so at most one row goes per
                // call.
                if (mList.get(mViewHolder.get(i).getLayoutPosition()).getClose_seconds() == 0) {
                    remove(mViewHolder.get(i).getLayoutPosition());
                    mList.remove(mViewHolder.get(i).getLayoutPosition());
                    mViewHolder.remove(i);
                    return;
                }

                // Otherwise the remaining seconds are passed with the row's three time views to
                // TimeUtils.surplusTime.
                TimeUtils.surplusTime(mList.get(mViewHolder.get(i).getLayoutPosition()).getClose_seconds(),
                        mViewHolder.get(i).getView(R.id.tv_time_hour),
                        mViewHolder.get(i).getView(R.id.tv_time_min),
                        mViewHolder.get(i).getView(R.id.tv_time_sec));
            }

        }
    }
}
