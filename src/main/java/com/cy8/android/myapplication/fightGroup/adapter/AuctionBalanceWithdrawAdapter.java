/*
 * Shows withdrawal amount options as a list in which one row at a time is highlighted. The caller
 * fills the list with setNewData, reads the chosen row with getSelectPosition and moves the
 * highlight with setSelectPosition, which rebinds every row so both the old and the new row
 * refresh.
 */
package com.cy8.android.myapplication.fightGroup.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.FightGroupBalanceWithdrawData;

import java.util.ArrayList;
import java.util.List;

public class AuctionBalanceWithdrawAdapter extends BaseQuickAdapter<FightGroupBalanceWithdrawData, BaseViewHolder> {
    private Context context;
    /**
     * Index of the highlighted row; it starts at 0, so the first option is selected before any
     * tap.
     */
    private int mSelectPosition = 0;

    public AuctionBalanceWithdrawAdapter(Context context) {
        super(R.layout.item_fg_balance_withdraw, null);
        this.context = context;
    }

    @Override
    public void setNewData(List<FightGroupBalanceWithdrawData> data) {
        // Copies into a fresh list, so a null argument becomes an empty list.
        List<FightGroupBalanceWithdrawData> dataList = new ArrayList<>();
        if (data != null) {
            dataList.addAll(data);
        }
        super.setNewData(dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, FightGroupBalanceWithdrawData item) {
        // An amount of 0 shows the custom label instead of a figure; e.g. amount 50 shows 50元.
        if (item.amount == 0) {
            helper.setText(R.id.tv_amount, "自定义");
        } else {
            helper.setText(R.id.tv_amount, item.amount + "元");
        }
        helper.setBackgroundRes(R.id.view_parent, helper.getLayoutPosition() == mSelectPosition ? R.drawable.corner_pink_5 : R.drawable.stroke_gray_5
        );
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }
}
