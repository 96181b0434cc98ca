/*
 * Binds live rooms to list rows. Each row shows the room cover, which is first turned into a full
 * URL when it is relative, along with the host's avatar and name, a fixed live status label, a
 * shortened viewer count and the title.
 */
package com.cy8.android.myapplication.live.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.config.DefalutSp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.live.data.LiveRoomBean;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;

public class LiveListAdapter extends BaseQuickAdapter<LiveRoomBean, BaseViewHolder> {


    public LiveListAdapter() {
        super(R.layout.item_live_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveRoomBean item) {
        ImageView imgPoster = (ImageView) holder.getView(R.id.iv_poster);
        ImageView imgHead = (ImageView) holder.getView(R.id.iv_head);
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        // A cover that does not start with "http" gets the DefalutSp.QnUrl() prefix. The bean
        // itself is changed, so later binds of the same item see the prefixed value.
        if (item.cover != null && !item.cover.startsWith("http")) {
            item.cover = DefalutSp.QnUrl() + item.cover;
        }

        // The same default drawable is used while loading and on failure, so a row never shows an
        // empty poster.
        Glide.with(mContext).load(item.cover).
                placeholder(R.drawable.ic_live_item_default).
                error(R.drawable.ic_live_item_default).
                centerCrop().
                diskCacheStrategy(DiskCacheStrategy.ALL).
                into(imgPoster);
        GlideUtil.loadImagePlace(mContext, item.user.avatar, imgHead);
        // The status is always the same label whatever the item holds.
        tvStatus.setText("直播中");
        holder.setText(R.id.tv_name, item.user.name);
        // Requires item.user to be non-null, as it is also read for the avatar above.
        holder.setText(R.id.tv_num, getZanStr(item.view_num));
        holder.setText(R.id.tv_title, item.title);
    }

    /**
     * Counts from 1 to 9999 are shown as is, and zero or negatives as "0". Counts from 10000 to
     * 10999 show "1W". Larger counts are divided by 10000 and formatted by StringUtils.format1
     * with a "W" suffix, so 12345 passes 1.2345.
     */
    private String getZanStr(int num) {
        if (num <= 0)
            return "0";
        else if (num < 10000)
            return "" + num;
        else if (num >= 11000) {
            float number = num * 1.0f;
            float num1 = number / 10000;
            return StringUtils.format1(num1) + "W";
        } else
            return "1W";
    }
}
