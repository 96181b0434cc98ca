/*
 * Shows people with their avatar, name and ticket total. When the adapter is built for gifts, the
 * first three rows get rank background images.
 */
package com.cy8.android.myapplication.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.live.data.LivePeopleBean;
import com.example.common.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftAdapter extends BaseQuickAdapter<LivePeopleBean, BaseViewHolder> {

    private Context context;
    /**
     * When false, rows never set a background on view_background, so it keeps whatever the layout
     * gives it.
     */
    private boolean isGift;

    public LiveGiftAdapter(Context context, boolean isGift) {
        super(R.layout.item_live_gift, null);
        this.context = context;
        this.isGift = isGift;
    }

    @Override
    public void setNewData(List<LivePeopleBean> data) {
        List<LivePeopleBean> newData = new ArrayList<>();
        if (data != null) {
            newData.addAll(data);
        }
        super.setNewData(newData);
    }

    @Override
    protected void convert(BaseViewHolder holder, LivePeopleBean item) {

        if (isGift) {
            // Rank comes from the row's layout position, so the top three follow list order; for
            // example, position 0 gets the first-rank image.
            switch (holder.getLayoutPosition()) {
                case 0:
                    holder.setBackgroundRes(R.id.view_background, R.drawable.ic_live_gift_rank_1);
                    break;
                case 1:
                    holder.setBackgroundRes(R.id.view_background, R.drawable.ic_live_gift_rank_2);
                    break;
                case 2:
                    holder.setBackgroundRes(R.id.view_background, R.drawable.ic_live_gift_rank_3);
                    break;
                default:
                    // Resource 0 clears the background, which stops a recycled holder from keeping
                    // a rank image.
                    holder.setBackgroundRes(R.id.view_background, 0);
                    break;
            }
        }

        ImageView iv_head = holder.getView(R.id.iv_head);
        // A null or empty avatar shows the default head image instead of starting a load.
        if (!TextUtils.isEmpty(item.avatar)) {
            GlideUtil.loadImage(iv_head, item.avatar, context);
        } else {
            iv_head.setImageResource(R.drawable.ic_default_head);
        }

        // The ticket total gets a " BD" suffix, so 120 appears as "120 BD".
        holder.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_ticket, item.total_ticket+" BD");

    }
}
