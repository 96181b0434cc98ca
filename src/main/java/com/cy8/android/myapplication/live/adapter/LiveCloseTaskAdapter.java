/*
 * Shows task rows, each with a title, a percentage label and a progress bar filled from the same
 * finish rate.
 */
package com.cy8.android.myapplication.live.adapter;

import android.content.Context;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.tencent.data.LiveAnchorTaskBean;

import java.util.ArrayList;
import java.util.List;

public class LiveCloseTaskAdapter extends BaseQuickAdapter<LiveAnchorTaskBean.TasksBean, BaseViewHolder> {

    private Context context;

    public LiveCloseTaskAdapter(Context context) {
        super(R.layout.item_live_close_task);
        this.context = context;
    }

    @Override
    public void setNewData(List<LiveAnchorTaskBean.TasksBean> data) {
        List<LiveAnchorTaskBean.TasksBean> newData = new ArrayList<>();
        if (data != null) {
            newData.addAll(data);
        }
        super.setNewData(newData);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveAnchorTaskBean.TasksBean item) {
        holder.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_progress, item.finish_rate+"%");
        ProgressBar pb_task = holder.getView(R.id.pb_task);
        // The raw rate goes to the bar, so it reads as a percentage only if the layout's bar
        // maximum is 100.
        pb_task.setProgress(item.finish_rate);
    }
}
