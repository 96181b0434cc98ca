/*
 * Shows the summary screen after a live broadcast ends. start() puts a MsgChildData into the
 * intent, and initData() reads it back. initData() then fills the text views, loads the current
 * user's avatar from KsstoreSp and shows the task list through LiveCloseTaskAdapter. The four
 * count fields go through getZanStr so large numbers are shortened, and the close icon only
 * finishes the activity.
 */
package com.cy8.android.myapplication.live.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.live.adapter.LiveCloseTaskAdapter;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.data.MsgChildData;

public class LiveCloseActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_reward)
    TextView tv_reward;
    @BindView(R.id.tv_live_time)
    TextView tv_live_time;
    @BindView(R.id.tv_watch_num)
    TextView tv_watch_num;
    @BindView(R.id.tv_gift_count)
    TextView tvGiftCount;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MsgChildData msgChildData;

    /**
     * The extra key "msgChildData" must match the key initData reads back with
     * getSerializableExtra, since MsgChildData travels in the intent as a Serializable.
     */
    public static void start(Context context, MsgChildData msgChildData) {
        Intent intent = new Intent(context, LiveCloseActivity.class);
        intent.putExtra("msgChildData", msgChildData);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        // The shared title bar from BaseActivity is hidden because this layout has its own close
        // icon.
        base_title.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        msgChildData = (MsgChildData) getIntent().getSerializableExtra("msgChildData");
        GlideUtil.loadImageUser(mActivity, KsstoreSp.getUserBean().getAvatar(), iv_head);
        // Appending "" turns the value into text, because passing a bare int to setText would be
        // read as a string resource id.
        tv_reward.setText(msgChildData.ticket + "");
        tv_live_time.setText(msgChildData.live_duration);
        tv_watch_num.setText(getZanStr(msgChildData.max_view_num));
        tvGiftCount.setText(getZanStr(msgChildData.send_gift_user_num));
        tvCommentCount.setText(getZanStr(msgChildData.speak_user_num));
        tvLikeCount.setText(getZanStr(msgChildData.like_num));
        // Both the reward text and the task list come from the nested live_task object, so the
        // extra has to carry it.
        tvGet.setText(msgChildData.live_task.reward_total_ld);

        LiveCloseTaskAdapter adapter = new LiveCloseTaskAdapter(mActivity);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setNewData(msgChildData.live_task.tasks);
    }

    /**
     * Formats a count in bands: 0 or below gives "0", and anything under 10000 gives the plain
     * number. 10000 to 10999 always gives "1W", and from 11000 up the count divided by 10000 goes
     * through StringUtils.format1 with "W" appended. For example 9999 gives "9999", 10500 gives
     * "1W", and 23456 gives format1(2.3456f) + "W".
     */
    private String getZanStr(int count) {
        if (count <= 0) {
            return "0";
        }

        if (count < 10000) {
            return count + "";
        } else {
            if (count >= 11000) {
                return StringUtils.format1((count * 1.0f / 10000)) + "W";
            } else {
                return 1 + "W";
            }
        }
    }

    @Override
    public void initListener() {
        // Closing only finishes this screen and returns no result.
        iv_close.setOnClickListener(v -> finish());
    }

    @Override
    public boolean blackTitle() {
        return true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_live_close;
    }
}
