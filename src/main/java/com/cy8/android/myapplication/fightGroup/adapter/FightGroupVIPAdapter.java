/*
 * Lists membership goods and highlights one selected entry. convert strikes through the old-price
 * view, then applies the selected or the unselected style by comparing the row's layout position
 * with mSelectPosition, and last fills in the name, price, old line price and remarks. Callers
 * read and move the selection through getSelectPosition and setSelectPosition, and the setter
 * rebinds all rows. setNewData copies the given list, so null becomes empty.
 */
package com.cy8.android.myapplication.fightGroup.adapter;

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

public class FightGroupVIPAdapter extends BaseQuickAdapter<FightGroupVIPData.MemberGoodsBean, BaseViewHolder> {
    private Context context;
    /**
     * Defaults to 0, so the first entry is highlighted until another one is chosen.
     */
    private int mSelectPosition = 0;
    public FightGroupVIPAdapter(Context context) {
        super(R.layout.item_fight_group_vip, null);
        this.context = context;
    }

    @Override
    public void setNewData(List<FightGroupVIPData.MemberGoodsBean> data) {
        List<FightGroupVIPData.MemberGoodsBean> list = new ArrayList<>();
        if (data != null) {
            list.addAll(data);
        }
        super.setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FightGroupVIPData.MemberGoodsBean bannerBean) {
        TextView tvOld = helper.getView(R.id.tv_price_old);
        // setFlags replaces every paint flag, so anti-aliasing is passed along with
        // strike-through. It runs on each bind because rows are recycled.
        tvOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        // Both branches set the same views, so a recycled row never keeps the styling of the state
        // it was in before.
        if (helper.getLayoutPosition() ==  mSelectPosition){
            helper.setBackgroundRes(R.id.view_parent,R.drawable.bg_vip_item_select)
                    .setBackgroundRes(R.id.tv_top,R.drawable.bg_vip_item_bottom_select)
                    .setTextColor(R.id.tv_title, Color.parseColor("#3E2E0D"))
                    .setTextColor(R.id.tv_price, Color.parseColor("#3E2E0D"))
                    .setTextColor(R.id.tv_unit, Color.parseColor("#3E2E0D"))
                    .setTextColor(R.id.tv_price_old, Color.parseColor("#3E2E0D"))
                    .setTextColor(R.id.tv_top, Color.parseColor("#3E2E0D"));

            helper.getView(R.id.iv_preferential).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_old).setVisibility(View.VISIBLE);
        }else {
            helper.setBackgroundRes(R.id.view_parent,R.drawable.bg_vip_item)
                    .setBackgroundRes(R.id.tv_top,R.drawable.bg_vip_item_bottom)
                    .setTextColor(R.id.tv_title,Color.parseColor("#666666"))
                    .setTextColor(R.id.tv_price ,Color.parseColor("#666666"))
                    .setTextColor(R.id.tv_unit ,Color.parseColor("#666666"))
                    .setTextColor(R.id.tv_price_old ,Color.parseColor("#999999"))
                    .setTextColor(R.id.tv_top ,Color.parseColor("#666666"));
            // INVISIBLE keeps the preferential image's space in the layout, while GONE takes
            // tv_old out of the layout.
            helper.getView(R.id.iv_preferential).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_old).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_title, bannerBean.name)
                .setText(R.id.tv_price, bannerBean.price)
                .setText(R.id.tv_price_old,"¥"+ bannerBean.line_price)
                .setText(R.id.tv_top, bannerBean.remarks);
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }
}
