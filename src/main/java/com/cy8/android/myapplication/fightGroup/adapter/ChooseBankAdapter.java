/*
 * Lists payment cards, with a check mark on one selected row, and shows each card's bank and
 * number in a format chosen by the constructor's type. Callers move the mark with
 * setSelectPosition, which rebinds all rows, and read the chosen card with getSelectItem.
 */
package com.cy8.android.myapplication.fightGroup.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.PaymentBean;

/**
 * 选择银行卡
 */
public class ChooseBankAdapter extends BaseQuickAdapter<PaymentBean, BaseViewHolder> {


    private int mSelectPosition = 0;
    private int type;
    public ChooseBankAdapter(int type) {
        super(R.layout.item_choose_bank);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentBean item) {
        helper.getView(R.id.iv_select).setVisibility(helper.getLayoutPosition() == mSelectPosition ? View.VISIBLE : View.GONE);
        if (type == 1) {
            // Type 1 keeps only the last four characters of the number, e.g. bank X with number
            // 6222000012345678 shows X(5678); type 2 shows the whole number; any other type sets
            // no text.
            helper.setText(R.id.tv_bank, item.getBank() + "(" + item.getNumber().substring(item.getNumber().length() - 4) + ")");
        } else if (type == 2) {
            helper.setText(R.id.tv_bank, item.getBank() + "(" + item.getNumber()+ ")");
        }
    }

    public void setSelectPosition(int selectPosition) {
        this.mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public PaymentBean getSelectItem(){
        return getItem(mSelectPosition);
    }
}
