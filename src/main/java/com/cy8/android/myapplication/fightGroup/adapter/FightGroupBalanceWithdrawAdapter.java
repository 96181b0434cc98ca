/*
 * Shows rows of withdrawal amount choices and tracks one selected row by index. convert labels
 * each choice, then picks a filled or an outlined background by comparing the row's layout
 * position with mSelectPosition. setSelectPosition changes that index and rebinds every row.
 */
package com.cy8.android.myapplication.fightGroup.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.FightGroupBalanceWithdrawData;

import java.util.ArrayList;
import java.util.List;

public class FightGroupBalanceWithdrawAdapter extends BaseQuickAdapter<FightGroupBalanceWithdrawData, BaseViewHolder> {
    private Context context;
    /**
     * Starts at 0, so the first row looks selected before setSelectPosition is ever called.
     */
    private int mSelectPosition = 0;
    public FightGroupBalanceWithdrawAdapter(Context context) {
        super(R.layout.item_fg_balance_withdraw, null);
        this.context = context;
    }

    @Override
    public void setNewData(List<FightGroupBalanceWithdrawData> data) {
        List<FightGroupBalanceWithdrawData> list = new ArrayList<>();
        if (data != null) {
            list.addAll(data);
        }
        super.setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FightGroupBalanceWithdrawData bannerBean) {
        // An amount of 0 gets a fixed text label instead of a number. Any other amount shows with
        // a unit, so 50 shows as "50元".
        if (bannerBean.amount==0){
            helper.setText(R.id.tv_amount,"自定义");
        }else {
            helper.setText(R.id.tv_amount,bannerBean.amount+"元");
        }
        helper.setBackgroundRes(R.id.view_parent,helper.getLayoutPosition() ==  mSelectPosition
                ? R.drawable.corner_yellow_5
                : R.drawable.stroke_gray_5);
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
        // A full refresh restyles both the old and the new selected row. An index outside the list
        // leaves every row unselected.
        notifyDataSetChanged();
    }
}
