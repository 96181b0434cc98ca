/*
 * Lists StoreCardData.TasksBean entries as item_store_upgrade_task rows with an icon, a title and
 * an explanation. Each row has a confirm button reported as a child click.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreCardData;
import com.example.common.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class StoreUpgradeCardAdapter extends BaseQuickAdapter<StoreCardData.TasksBean, BaseViewHolder> {

    /**
     * Kept from the constructor and used for image loading instead of the base class context.
     */
    private Context context;

    public StoreUpgradeCardAdapter(Context context) {
        super(R.layout.item_store_upgrade_task, null);
        this.context = context;
    }

    @Override
    public void setNewData(List<StoreCardData.TasksBean> data) {
        List<StoreCardData.TasksBean> list = new ArrayList<>();
        if (data != null) {
            list.addAll(data);
        }
        super.setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreCardData.TasksBean item) {

        GlideUtil.loadImagePlace(context, item.icon, (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_name, item.title)
                .setText(R.id.tv_content, item.explain)
                .addOnClickListener(R.id.tv_confirm);
    }
}
