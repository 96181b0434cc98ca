/*
 * Shows anchor tasks as banner pages. For each page the adapter creates a LiveHomeTaskViewHolder,
 * whose views are filled by Butter Knife, and then hands the task to the holder's bindData.
 * bindData maps the task's string key to a type number, picks the labels for that type and writes
 * the reward amount, a clamped done/target count and the progress.
 */
package com.cy8.android.myapplication.live.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cy8.android.myapplication.R;
import com.tencent.data.LiveAnchorTaskBean;
import com.zhpan.bannerview.BaseViewHolder;

public class LiveHomeTaskBannerAdapter extends MyBaseBannerAdapter<LiveAnchorTaskBean.TasksBean, LiveHomeTaskBannerAdapter.LiveHomeTaskViewHolder> {

    @Override
    protected void onBind(LiveHomeTaskViewHolder holder, LiveAnchorTaskBean.TasksBean data, int position, int pageSize) {
        // All per-page drawing happens in the holder, and the adapter only forwards the task and
        // its position.
        holder.bindData(data, position, pageSize);
    }

    @Override
    public LiveHomeTaskViewHolder createViewHolder(View itemView, int viewType) {
        return new LiveHomeTaskViewHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_live_home_task;
    }

    public static class LiveHomeTaskViewHolder extends BaseViewHolder<LiveAnchorTaskBean.TasksBean> {
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_mission_1)
        TextView tvMission1;
        @BindView(R.id.tv_mission_amount)
        TextView tvMissionAmount;
        @BindView(R.id.tv_mission_2)
        TextView tvMission2;
        @BindView(R.id.pb_task)
        ProgressBar pbTask;

        public LiveHomeTaskViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. It must run before bindData, which uses
            // every one of those fields.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(LiveAnchorTaskBean.TasksBean data, int position, int pageSize) {
            // An unknown key leaves type at -1, so no case below matches and the two mission
            // labels keep whatever text they showed before. The key must be non-null, because
            // switching on a null String throws.
            int type = -1;
            switch (data.key) {
                case "live_time":
                    type = 0;
                    break;
                case "gain_gift":
                    type = 1;
                    break;
                case "gain_like_user":
                    type = 2;
                    break;
                case "gain_speak_user":
                    type = 3;
                    break;
            }
            //任务类型，0直播，1获得礼物，2点赞，3发言
            switch (type) {
                case 0:
                    tvMission1.setText("直播");
                    tvMission2.setText("分钟");
                    break;
                case 1:
                    // Gift tasks need live_task.target to be non-null, since its name goes into
                    // the label.
                    tvMission1.setText("获得" + data.live_task.target.name);
                    tvMission2.setText("次");
                    break;
                case 2:
                    tvMission1.setText("点赞");
                    tvMission2.setText("人");
                    break;
                case 3:
                    tvMission1.setText("发言");
                    tvMission2.setText("人");
                    break;
            }
            tvAmount.setText("" + data.amount);
            // The shown count is capped at the target. For example, finish_num 12 with
            // standard_num 10 shows "10/10".
            int finish_num = data.finish_num > data.standard_num ? data.standard_num : data.finish_num;
            tvMissionAmount.setText(finish_num + "/" + data.standard_num);
            // Progress comes from finish_rate, not from the capped count, and the bar's own range
            // limits any value outside it.
            pbTask.setProgress(data.finish_rate);
        }
    }
}
