/*
 * Binds income-detail records to list rows, each showing the record's icon, title, creation time
 * and issue_num with a plus sign before it. setNewData copies the incoming list into a fresh
 * ArrayList before passing it to the base adapter. As a result, a null argument becomes an empty
 * list, and later adding or removing items in the caller's list does not change the adapter's
 * rows.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreIncomeDetailData;
import com.example.common.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class StoreUpgradeIncomeDetailAdapter extends BaseQuickAdapter<StoreIncomeDetailData, BaseViewHolder> {

    private Context context;

    public StoreUpgradeIncomeDetailAdapter(Context context) {
        super(R.layout.item_store_upgrade_income_detail, null);
        this.context = context;
    }

    @Override
    public void setNewData(List<StoreIncomeDetailData> data) {
        List<StoreIncomeDetailData> newData = new ArrayList<>();
        if (data != null) {
            newData.addAll(data);
        }
        super.setNewData(newData);
    }

    @Override
    protected void convert(final BaseViewHolder helper, StoreIncomeDetailData item) {

        GlideUtil.loadImagePlace(context, item.icon, (ImageView) helper.getView(R.id.iv_icon));
        // The amount is built by string joining, so the plus sign is added for every value: an
        // issue_num of 5 reads "+5" and 0 reads "+0".
        helper.setText(R.id.tv_name, item.title)
                .setText(R.id.tv_content, item.created_at)
                .setText(R.id.tv_amount, "+" + item.issue_num);
    }

}
