/*
 * Lists background-music entries, binding only each entry's cover image through Glide.
 */
package com.cy8.android.myapplication.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.VideoMusicBean;

import java.util.ArrayList;
import java.util.List;

public class MusicUseAdapter extends BaseQuickAdapter<VideoMusicBean, BaseViewHolder> {
    private Context context;

    public MusicUseAdapter(Context context) {
        super(R.layout.item_music_use, null);
        this.context = context;
    }
    @Override
    public void setNewData(List<VideoMusicBean> data) {
        // Copies the input into a new list, so null becomes an empty list and the caller's list is
        // not shared with the adapter.
        List<VideoMusicBean> shares = new ArrayList<>();
        if (data != null) {
            shares.addAll(data);
        }
        super.setNewData(shares);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoMusicBean item) {
        // Loads with the context given to the constructor rather than mContext; nothing else in
        // the row is bound.
        Glide.with(context).load(item.getCover()).into((ImageView) helper.getView(R.id.iv_cover));
    }
}
