/*
 * Binds one won-prize row of item_box and switches its bottom action bar by check status. Status 2
 * shows the apply-to-ship and recover buttons plus any rejection reason. Status 3 relabels the
 * recover button as a cancel-application button and hides apply-to-ship. Clicks on both buttons go
 * to the adapter's child click listener.
 */
package com.cy8.android.myapplication.luckyBox.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.luckyBox.data.BoxOrderBean;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class BoxOrderAdapter extends BaseQuickAdapter<BoxOrderBean, BaseViewHolder> {

    public BoxOrderAdapter() {
        super(R.layout.item_box);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxOrderBean item) {
        LinearLayout view_bottom = helper.getView(R.id.view_bottom);
        LinearLayout view_reason = helper.getView(R.id.view_reason);
        RoundedImageView ivPoster = helper.getView(R.id.iv_poster);
        // Requires a non-empty picture list, and only the first picture is shown.
        GlideUtil.loadImage(ivPoster, item.getPics().get(0), mContext);

        TextView tv_apply_send = helper.getView(R.id.tv_apply_send);
        TextView tv_recover = helper.getView(R.id.tv_recover);
        // The first bind stores tv_recover's layout text in its tag. A row recycled from status 3,
        // where the text became 取消申请, then gets its original text back in the status 2 branch.
        if (tv_recover.getTag() == null) {
            tv_recover.setTag(tv_recover.getText());
        }
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_time, "抽中时间：" + item.getUnboxing_at())
                .setText(R.id.tv_price, "¥" + item.getPrice())
                .setText(R.id.tv_num, "x" + 1)
                .addOnClickListener(R.id.tv_apply_send)
                .addOnClickListener(R.id.tv_recover);
        // Statuses other than 2 and 3 change nothing here, so view_bottom and the reason row keep
        // their layout state or whatever the recycled row last had.
        if (item.getCheck_status() == 2) {
            view_bottom.setVisibility(View.VISIBLE);
            tv_recover.setText((CharSequence) tv_recover.getTag());
            tv_apply_send.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(item.getReject_reason())) {
                view_reason.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_reason, item.getReject_reason());
            } else {
                view_reason.setVisibility(View.GONE);
            }
        } else if (item.getCheck_status() == 3) {
            view_bottom.setVisibility(View.VISIBLE);
            tv_recover.setText("取消申请");
            tv_apply_send.setVisibility(View.GONE);
        }
    }
}
