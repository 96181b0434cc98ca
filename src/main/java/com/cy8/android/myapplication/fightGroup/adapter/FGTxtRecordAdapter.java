/*
 * Binds order record rows with a title, a creation date, an amount formatted by
 * StringUtils.format2 and a status text read from the entry's extend info. setNewData copies the
 * given list into a new one, so null becomes an empty list.
 */
package com.cy8.android.myapplication.fightGroup.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.LuckyLogBean;
import com.example.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FGTxtRecordAdapter extends BaseQuickAdapter<LuckyLogBean, BaseViewHolder> {
    private Context context;
    public FGTxtRecordAdapter(Context context) {
        super(R.layout.item_fg_balance_order_record, null);
        this.context = context;
    }

    @Override
    public void setNewData(List<LuckyLogBean> data) {
        List<LuckyLogBean> list = new ArrayList<>();
        if (data != null) {
            list.addAll(data);
        }
        super.setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyLogBean bannerBean) {
        // Falls back to an empty string when extend is null, so a recycled row's old status text
        // is replaced rather than left showing.
        String status = bannerBean.getExtend()!=null?bannerBean.getExtend().getInfo():"";
        helper.setText(R.id.tv_title,bannerBean.getTitle())
                .setText(R.id.tv_date,bannerBean.getCreated_at())
                .setText(R.id.tv_amount, StringUtils.format2(bannerBean.getAmount()))
                .setText(R.id.tv_status, status);
    }


}
