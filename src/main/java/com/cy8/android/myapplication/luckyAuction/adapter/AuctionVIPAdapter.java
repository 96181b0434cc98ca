/*
 * Shows VIP plan cards with one card highlighted, chosen by the index held in mSelectPosition,
 * which starts at the first row. setSelectPosition stores a new index and redraws every row, so
 * the old card loses its highlight and the new one gains it. Each bind sets all colours,
 * backgrounds and visibilities in both branches, so recycled views carry over no styling.
 */
package com.cy8.android.myapplication.luckyAuction.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.FightGroupVIPData;

import java.util.ArrayList;
import java.util.List;

public class AuctionVIPAdapter extends BaseQuickAdapter<FightGroupVIPData.MemberGoodsBean, BaseViewHolder> {
    /**
     * Compared with the holder's layout position, so it must be given in layout positions, which
     * also count any header rows the base adapter shows.
     */
    private int mSelectPosition = 0;
    private Context context;


    public AuctionVIPAdapter(Context context) {
        super(R.layout.item_fight_group_vip, null);
        this.context = context;
    }

    @Override
    public void setNewData(List<FightGroupVIPData.MemberGoodsBean> data) {
        List<FightGroupVIPData.MemberGoodsBean> newData = new ArrayList<>();
        if (data != null)
            newData.addAll(data);
        super.setNewData(newData);
    }

    @Override
    protected void convert(BaseViewHolder helper, FightGroupVIPData.MemberGoodsBean item) {
        TextView tvPriceOld = helper.getView(R.id.tv_price_old);
        // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the old
        // price is always shown crossed out.
        tvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Every styled view is set in both branches, because a recycled holder would otherwise
        // keep the other state's colours.
        if (helper.getLayoutPosition() == mSelectPosition) {
            helper.setBackgroundRes(R.id.view_parent, R.drawable.bg_vip_item_auction_select)
                    .setBackgroundRes(R.id.tv_top, R.drawable.bg_vip_item_bottom_auction_select)
                    .setTextColor(R.id.tv_title, Color.parseColor("#3E2E0D"))
                    .setTextColor(R.id.tv_price, Color.parseColor("#3E2E0D"))
                    .setTextColor(R.id.tv_unit, Color.parseColor("#3E2E0D"))
                    .setTextColor(R.id.tv_price_old, Color.parseColor("#3E2E0D"))
                    .setTextColor(R.id.tv_top, Color.parseColor("#3E2E0D"))
                    .getView(R.id.iv_preferential).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_old).setVisibility(View.VISIBLE);
        } else {
            helper.setBackgroundRes(R.id.view_parent, R.drawable.bg_vip_item_auction)
                    .setBackgroundRes(R.id.tv_top, R.drawable.bg_vip_item_bottom_auction)
                    .setTextColor(R.id.tv_title, Color.parseColor("#666666"))
                    .setTextColor(R.id.tv_price, Color.parseColor("#666666"))
                    .setTextColor(R.id.tv_unit, Color.parseColor("#666666"))
                    .setTextColor(R.id.tv_price_old, Color.parseColor("#999999"))
                    .setTextColor(R.id.tv_top, Color.parseColor("#666666"))
                    .getView(R.id.iv_preferential).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_old).setVisibility(View.GONE);
        }
        // The text and the badge image are set in both states; only the badge's visibility depends
        // on the selection.
        helper.setText(R.id.tv_title, item.name)
                .setText(R.id.tv_price, item.price)
                .setText(R.id.tv_price_old, "¥" + item.line_price)
                .setText(R.id.tv_top, item.remarks)
                .setImageResource(R.id.iv_preferential, R.drawable.ic_vip_preferential_auction);
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    /**
     * Both the old and new selected rows must restyle, so the whole list is redrawn instead of a
     * single row.
     */
    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }
}
