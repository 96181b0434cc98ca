/*
 * Binds notice records to rows: the numeric type picks an icon and a category title, and the
 * content and creation time are shown as given. setNewData copies the incoming list into a new
 * one, so passing null shows an empty list.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreNoticeData;

import java.util.ArrayList;
import java.util.List;

public class StoreUpgradeNoticeAdapter extends BaseQuickAdapter<StoreNoticeData, BaseViewHolder> {

    private Context context;

    public StoreUpgradeNoticeAdapter(Context context) {
        super(R.layout.item_store_upgrade_notice, null);
        this.context = context;
    }

    @Override
    public void setNewData(List<StoreNoticeData> data) {
        List<StoreNoticeData> newData = new ArrayList<>();
        if (data != null) {
            newData.addAll(data);
        }
        super.setNewData(newData);
    }

    @Override
    protected void convert(final BaseViewHolder helper, StoreNoticeData item) {

        // Types 1, 2 and 3 give the traffic-card, store and task titles, each with its own icon.
        switch (item.type) {
            case 1:
                helper.setImageResource(R.id.iv_icon, R.drawable.ic_store_upgrade_notice_card);
                helper.setText(R.id.tv_title, "流量卡");
                break;

            case 2:
                helper.setImageResource(R.id.iv_icon, R.drawable.ic_store_upgrade_notice_store);
                helper.setText(R.id.tv_title, "店铺消息");
                break;

            case 3:
                helper.setImageResource(R.id.iv_icon, R.drawable.ic_store_upgrade_notice_task);
                helper.setText(R.id.tv_title, "任务消息");
                break;

            // Any other type, including 0 or a negative value, falls back to the system-message
            // title but reuses the card icon of type 1.
            default:
                helper.setImageResource(R.id.iv_icon, R.drawable.ic_store_upgrade_notice_card);
                helper.setText(R.id.tv_title, "系统消息");
                break;
        }

        // Content and date are set after the switch, so they are filled the same way for every
        // type.
        helper.setText(R.id.tv_content, item.content)
                .setText(R.id.tv_date, item.created_at);

    }

}
