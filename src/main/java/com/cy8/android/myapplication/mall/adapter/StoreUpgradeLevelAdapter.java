/*
 * Binds store-level records to rows, each with an image, name, price, an optional corner badge, a
 * collapsible tip text and one or two action buttons. The tip's visibility and the show/hide icon
 * both follow item.isShowTips. Clicks on that icon and on both buttons go to the base adapter's
 * child-click listener, so the owning screen must flip isShowTips and refresh the row itself.
 * button_status alone decides the buttons' labels, enabled state and whether the second button
 * appears. setNewData copies the list so that null becomes empty.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreLevelData;
import com.example.common.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class StoreUpgradeLevelAdapter extends BaseQuickAdapter<StoreLevelData, BaseViewHolder> {

    private Context context;

    public StoreUpgradeLevelAdapter(Context context) {
        super(R.layout.item_store_upgrade_level, null);
        this.context = context;
    }

    @Override
    public void setNewData(List<StoreLevelData> data) {
        List<StoreLevelData> newData = new ArrayList<>();
        if (data != null) {
            newData.addAll(data);
        }
        super.setNewData(newData);
    }

    @Override
    protected void convert(final BaseViewHolder helper, StoreLevelData item) {

        // Loads the second entry of pics, so every item's pics must hold at least two entries or
        // get(1) throws.
        GlideUtil.loadImagePlace(context, item.pics.get(1), (ImageView) helper.getView(R.id.iv_icon));
        // Joining price with an empty string turns it into its text form before it is shown.
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_candy_count, "" + item.price)
                .setText(R.id.tv_tips, item.details);

        //右上角角标
        if (!TextUtils.isEmpty(item.corner_mark)) {
            helper.setText(R.id.tv_overdue, item.corner_mark);
            helper.getView(R.id.tv_overdue).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_overdue).setVisibility(View.GONE);
        }

        //提示
        helper.getView(R.id.tv_tips).setVisibility(item.isShowTips ? View.VISIBLE : View.GONE);

        // The icon shows the opposite action: a "hide" drawable while tips are visible and a
        // "show" drawable while they are hidden.
        helper.setImageResource(R.id.iv_show, item.isShowTips ? R.drawable.ic_store_upgrade_hide : R.drawable.ic_store_upgrade_show)
                .addOnClickListener(R.id.iv_show)
                .addOnClickListener(R.id.tv_operate)
                .addOnClickListener(R.id.tv_operate_2);

        // A status outside 0 to 5 matches no case, so both buttons keep whatever label, state and
        // visibility the recycled view last had.
        switch (item.button_status) {
            case 0:
                helper.getView(R.id.tv_operate).setEnabled(true);
                helper.setText(R.id.tv_operate, "解锁");
                helper.getView(R.id.tv_operate_2).setVisibility(View.GONE);
                break;

            // Both buttons appear with the close-store and renew labels but are disabled; case 2
            // shows the same pair enabled.
            case 1:
                helper.getView(R.id.tv_operate).setEnabled(false);
                helper.getView(R.id.tv_operate_2).setEnabled(false);
                helper.getView(R.id.tv_operate_2).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_operate, "关店");
                helper.setText(R.id.tv_operate_2, "续期");
                break;

            case 2:
                helper.getView(R.id.tv_operate).setEnabled(true);
                helper.getView(R.id.tv_operate_2).setEnabled(true);
                helper.getView(R.id.tv_operate_2).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_operate, "关店");
                helper.setText(R.id.tv_operate_2, "续期");
                break;

            // Only one button remains, disabled and labelled as not upgradable; cases 0, 4 and 5
            // also show one button, but enabled.
            case 3:
                helper.getView(R.id.tv_operate).setEnabled(false);
                helper.setText(R.id.tv_operate, "不可升级");
                helper.getView(R.id.tv_operate_2).setVisibility(View.GONE);
                break;

            case 4:
                helper.getView(R.id.tv_operate).setEnabled(true);
                helper.setText(R.id.tv_operate, "升级");
                helper.getView(R.id.tv_operate_2).setVisibility(View.GONE);
                break;

            case 5:
                helper.getView(R.id.tv_operate).setEnabled(true);
                helper.setText(R.id.tv_operate, "关店");
                helper.getView(R.id.tv_operate_2).setVisibility(View.GONE);
                break;
        }

    }

}
