/*
 * Binds anchor tasks to rows that show the title, a completion percentage with a matching progress
 * bar and the reward amount. The icon is chosen per task: gift tasks show the target gift's icon,
 * and every other task shows a finished or unfinished icon depending on is_reward.
 */
package com.cy8.android.myapplication.live.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.example.common.utils.GlideUtil;
import com.tencent.data.LiveAnchorTaskBean;

import java.util.ArrayList;
import java.util.List;

public class LiveTaskAdapter extends BaseQuickAdapter<LiveAnchorTaskBean.TasksBean, BaseViewHolder> {
    /**
     * Kept for the GlideUtil calls in convert instead of the base class's mContext.
     */
    private Context context;

    public LiveTaskAdapter(Context context) {
        super(R.layout.item_live_task);
        this.context = context;
    }

    @Override
    public void setNewData(List<LiveAnchorTaskBean.TasksBean> data) {
        // A fresh copy means a null argument becomes an empty list and the caller's list object is
        // never kept.
        List<LiveAnchorTaskBean.TasksBean> list = new ArrayList<>();
        if (data != null) {
            list.addAll(data);
        }
        super.setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveAnchorTaskBean.TasksBean item) {
        // finish_rate serves both as the percentage text and, below, as the bar's progress value.
        helper.setText(R.id.tv_title, item.title).
                setText(R.id.tv_progress, "已完成" + item.finish_rate + "%")
                .setText(R.id.tv_reward, "+" + item.amount);
        ProgressBar pb = helper.getView(R.id.pb_task);
        pb.setProgress(item.finish_rate);

        // The key must be non-null, since equals is called on it, and live_task must be set in
        // both branches.
        if (item.key.equals("gain_gift")) {
            GlideUtil.loadImage((ImageView) helper.getView(R.id.iv_icon), item.live_task.target.icon, context);

        } else {
            ImageView imageView = helper.getView(R.id.iv_icon);
            // is_reward equal to 1 selects finish_icon, and any other value selects
            // no_finish_icon.
            GlideUtil.loadImage(imageView, item.is_reward == 1 ? item.live_task.finish_icon : item.live_task.no_finish_icon, context);
        }
    }
}
