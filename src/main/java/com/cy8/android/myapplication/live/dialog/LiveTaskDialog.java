/*
 * Bottom dialog that lays out an anchor's task data from a LiveAnchorTaskBean. initView splits the
 * bean's tasks by category. Up to three 'time' tasks go into fixed progress slots, sorted by
 * standard_num, while 'interaction' tasks fill the rvTask list and 'gift' tasks fill the rvGift
 * list, each list with its own empty-state view. The reward total is shown in tvAmount. The bean
 * comes from the constructor and is read only in initView, so it must be set by then.
 */
package com.cy8.android.myapplication.live.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.ui.BaseCore;
import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.live.adapter.LiveTaskAdapter;
import com.example.common.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.data.LiveAnchorTaskBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LiveTaskDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_1)
    TextView tvTitle1;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_title_2)
    TextView tvTitle2;
    @BindView(R.id.iv_1)
    RoundedImageView iv1;
    @BindView(R.id.iv_2)
    RoundedImageView iv2;
    @BindView(R.id.iv_3)
    RoundedImageView iv3;
    @BindView(R.id.view_line_1)
    View viewLine1;
    @BindView(R.id.view_line_2)
    View viewLine2;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_1_txt)
    TextView tv1Txt;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_2_txt)
    TextView tv2Txt;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_3_txt)
    TextView tv3Txt;
    @BindView(R.id.tv_1_tips)
    TextView tv1Tips;
    @BindView(R.id.tv_2_tips)
    TextView tv2Tips;
    @BindView(R.id.tv_3_tips)
    TextView tv3Tips;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.rv_gift)
    RecyclerView rvGift;
    @BindView(R.id.gp1)
    Group gp1;
    @BindView(R.id.gp2)
    Group gp2;
    @BindView(R.id.gp3)
    Group gp3;
    @BindView(R.id.view_parent)
    ConstraintLayout viewParent;

    private LiveAnchorTaskBean mBean;
    /**
     * Orders time tasks by ascending standard_num. For example, values 60, 30 and 120 become 30,
     * 60 and 120, which decides which task lands in slot 1, 2 and 3.
     */
    private Comparator<LiveAnchorTaskBean.TasksBean> mComparator = (m1, m2) -> m1.live_task.standard_num - m2.live_task.standard_num;

    public LiveTaskDialog(Context context, LiveAnchorTaskBean bean) {
        super(context, Gravity.BOTTOM);
        this.context = context;
        this.mBean = bean;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_live_task;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected void initView() {
        // Empty view for the interaction list: the shared empty_list layout with its image
        // replaced by BaseCore.emptyImg.
        View taskView = LayoutInflater.from(context).inflate(R.layout.empty_list, null);
        ((ImageView) taskView.findViewById(R.id.img_empty_list)).setImageResource(BaseCore.emptyImg);
        // The gift list gets a bare ImageView as its empty view instead.
        ImageView giftView = new ImageView(context);
        giftView.setImageResource(R.drawable.img_empty_msg);
        LiveTaskAdapter taskAdapter = new LiveTaskAdapter(context);
        taskAdapter.setHeaderAndEmpty(true);
        taskAdapter.bindToRecyclerView(rvTask);
        taskAdapter.setEmptyView(taskView);
        LiveTaskAdapter bottomAdapter = new LiveTaskAdapter(context);
        bottomAdapter.setHeaderAndEmpty(true);
        bottomAdapter.bindToRecyclerView(rvGift);
        bottomAdapter.setEmptyView(giftView);

        List<LiveAnchorTaskBean.TasksBean> timeTask = new ArrayList<>();
        List<LiveAnchorTaskBean.TasksBean> gogameTask = new ArrayList<>();
        List<LiveAnchorTaskBean.TasksBean> giftTask = new ArrayList<>();
        // Each task lands in at most one list. A category other than the three strings is skipped,
        // and a null category would throw from the String switch.
        for (LiveAnchorTaskBean.TasksBean bean : mBean.tasks) {
            switch (bean.live_task.category) {
                case "time":
                    timeTask.add(bean);
                    break;
                case "interaction":
                    gogameTask.add(bean);
                    break;
                case "gift":
                    giftTask.add(bean);

                    break;
            }
        }

        // Sorting must come before initTimeTaskUI, because that method reads the tasks by index 0,
        // 1 and 2.
        Collections.sort(timeTask, mComparator);
        initTimeTaskUI(timeTask);
        taskAdapter.setNewData(gogameTask);
        bottomAdapter.setNewData(giftTask);
        tvAmount.setText(mBean.reward_total_ld);
    }


    /**
     * Shows one slot per time task, up to three, by toggling the groups gp1 to gp3; tasks past the
     * third are not displayed. Each slot is colored by is_reward: 1 gives the pink dot, pink text
     * and finish_icon, and any other value gives the gray dot, gray text and no_finish_icon.
     * Example: two tasks with is_reward 1 and 0 show gp1 and gp2, with slot 1 pink, slot 2 gray
     * and the connector viewLine1 gray.
     */
    private void initTimeTaskUI(List<LiveAnchorTaskBean.TasksBean> bean) {
        // An empty list hides every slot and returns before any get(0).
        if (bean.size() == 0) {
            gp1.setVisibility(View.GONE);
            gp2.setVisibility(View.GONE);
            gp3.setVisibility(View.GONE);
            return;
        } else if (bean.size() == 1) {
            gp1.setVisibility(View.VISIBLE);
            gp2.setVisibility(View.GONE);
            gp3.setVisibility(View.GONE);
        } else if (bean.size() == 2) {
            gp1.setVisibility(View.VISIBLE);
            gp2.setVisibility(View.VISIBLE);
            gp3.setVisibility(View.GONE);
        } else {
            gp1.setVisibility(View.VISIBLE);
            gp2.setVisibility(View.VISIBLE);
            gp3.setVisibility(View.VISIBLE);
        }
        // Slot 1 is filled for every non-empty list.
        iv1.setBackgroundResource(bean.get(0).is_reward == 1 ? R.drawable.pink_dot : R.drawable.gray_dot);
        tv1.setTextColor(bean.get(0).is_reward == 1 ? Color.parseColor("#F5498F") : Color.parseColor("#999999"));
        tv1Txt.setTextColor(bean.get(0).is_reward == 1 ? Color.parseColor("#F5498F") : Color.parseColor("#999999"));
        tv1Tips.setTextColor(bean.get(0).is_reward == 1 ? Color.parseColor("#F5498F") : Color.parseColor("#999999"));
        GlideUtil.loadImage(iv1, bean.get(0).is_reward == 1 ? bean.get(0).live_task.finish_icon : bean.get(0).live_task.no_finish_icon, context);
        tv1Tips.setText(bean.get(0).title);
        // Appending "" turns the amount into a String, so setText shows it as text and never
        // treats a number as a resource id.
        tv1.setText(bean.get(0).amount + "");
        // These early returns keep get(1) and get(2) within the list's size.
        if (bean.size() == 1) return;
        iv2.setBackgroundResource(bean.get(1).is_reward == 1 ? R.drawable.pink_dot : R.drawable.gray_dot);
        tv2.setTextColor(bean.get(1).is_reward == 1 ? Color.parseColor("#F5498F") : Color.parseColor("#999999"));
        tv2Txt.setTextColor(bean.get(1).is_reward == 1 ? Color.parseColor("#F5498F") : Color.parseColor("#999999"));
        tv2Tips.setTextColor(bean.get(1).is_reward == 1 ? Color.parseColor("#F5498F") : Color.parseColor("#999999"));
        GlideUtil.loadImage(iv2, bean.get(1).is_reward == 1 ? bean.get(1).live_task.finish_icon : bean.get(1).live_task.no_finish_icon, context);
        tv2Tips.setText(bean.get(1).title);
        tv2.setText(bean.get(1).amount + "");
        // The connector leading into slot 2 follows slot 2's state, not slot 1's. Its eight-digit
        // color is read by Color.parseColor as alpha followed by RGB.
        viewLine1.setBackgroundColor(bean.get(1).is_reward == 1 ? Color.parseColor("#21F5498F") : Color.parseColor("#F5F5F5"));
        if (bean.size() == 2) return;
        iv3.setBackgroundResource(bean.get(2).is_reward == 1 ? R.drawable.pink_dot : R.drawable.gray_dot);
        tv3.setTextColor(bean.get(2).is_reward == 1 ? Color.parseColor("#F5498F") : Color.parseColor("#999999"));
        tv3Txt.setTextColor(bean.get(2).is_reward == 1 ? Color.parseColor("#F5498F") : Color.parseColor("#999999"));
        tv3Tips.setTextColor(bean.get(2).is_reward == 1 ? Color.parseColor("#F5498F") : Color.parseColor("#999999"));
        GlideUtil.loadImage(iv3, bean.get(2).is_reward == 1 ? bean.get(2).live_task.finish_icon : bean.get(2).live_task.no_finish_icon, context);
        tv3Tips.setText(bean.get(2).title);
        tv3.setText(bean.get(2).amount + "");
        // viewLine2 likewise follows slot 3's reward state.
        viewLine2.setBackgroundColor(bean.get(2).is_reward == 1 ? Color.parseColor("#21F5498F") : Color.parseColor("#F5F5F5"));
    }
}
