/*
 * Shows score records in a list, using one item_score_record row per ScoreRecordData. Each row
 * gets the title, the date, the formatted amount and a sign.
 */
package com.cy8.android.myapplication.luckyAuction.score;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.example.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ScoreRecordAdapter extends BaseQuickAdapter<ScoreRecordData, BaseViewHolder> {

    private Context context;

    public ScoreRecordAdapter(Context context) {
        // The adapter starts with no data, and rows arrive later through setNewData.
        super(R.layout.item_score_record, null);
        this.context = context;
    }

    @Override
    public void setNewData(List<ScoreRecordData> data) {
        // Copies the input into a fresh list, so a null argument becomes an empty list and later
        // changes to the caller's list do not alter the adapter's rows.
        List<ScoreRecordData> list = new ArrayList<>();
        if (data != null) {
            list.addAll(data);
        }
        super.setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreRecordData item) {
        helper.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_date, item.created_at)
            .setText(R.id.tv_value, StringUtils.format2(Double.valueOf(item.amount)))
            .setText(R.id.tv_value_txt, item.action == 1 ? "+" : "-");
    }
}
