/*
 * Binds task records to rows with an icon, a name, a status button and a requirement line.
 * finish_type 0 adds progress to the name, and is_finish sets the button's label and whether it
 * can be pressed. A type of "incentive" shows an extra tag and keeps the requirement as plain
 * text. Every other type gets the reward amount and a candy unit added, with the amount coloured.
 * Clicks on the status button go to the base adapter's child-click listener.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreTaskData;
import com.example.common.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class StoreUpgradeTaskAdapter extends BaseQuickAdapter<StoreTaskData, BaseViewHolder> {

    private Context context;

    public StoreUpgradeTaskAdapter(Context context) {
        super(R.layout.item_store_upgrade_task, null);
        this.context = context;
    }

    @Override
    public void setNewData(List<StoreTaskData> data) {
        List<StoreTaskData> newData = new ArrayList<>();
        if (data != null) {
            newData.addAll(data);
        }
        super.setNewData(newData);
    }

    @Override
    protected void convert(final BaseViewHolder helper, StoreTaskData item) {

        GlideUtil.loadImagePlace(context, item.icon, (ImageView) helper.getView(R.id.iv_icon));

        //任务名称
        if (item.finish_type == 0) {
            // Progress is shown only for finish_type 0: name "Share" with finish_num 2 and
            // standard_num 5 reads "Share(2/5)".
            helper.setText(R.id.tv_name, item.name + "(" + item.finish_num + "/" + item.standard_num + ")");
        } else {
            helper.setText(R.id.tv_name, item.name);
        }

        //状态
        switch (item.is_finish) {
            case 0:
                helper.setText(R.id.tv_confirm, "去完成");
                helper.getView(R.id.tv_confirm).setEnabled(true);
                break;

            case 1:
                helper.setText(R.id.tv_confirm, "已完成");
                helper.getView(R.id.tv_confirm).setEnabled(false);
                break;

            case 2:
                helper.setText(R.id.tv_confirm, "审核中");
                helper.getView(R.id.tv_confirm).setEnabled(false);
                break;
        }
        helper.addOnClickListener(R.id.tv_confirm);

        // type must not be null, since equals is called on it here and again below.
        helper.getView(R.id.tv_ji_li).setVisibility(item.type.equals("incentive") ? View.VISIBLE : View.GONE);

        //任务要求
        if (item.type.equals("incentive")) {
            helper.setText(R.id.tv_content, item.intr);
        } else {
            SpannableStringBuilder spanStr = new SpannableStringBuilder(item.intr + " " + item.reward + " 糖果");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#6BC1FF"));
            // The span covers just the reward: intr "abc" (length 3) and reward "10" give "abc 10
            // 糖果", and the span runs from 4 to "abc10".length() + 1 = 6, which colours "10".
            spanStr.setSpan(colorSpan, item.intr.length() + 1, (item.intr + item.reward).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_content, spanStr);
        }

    }

}
