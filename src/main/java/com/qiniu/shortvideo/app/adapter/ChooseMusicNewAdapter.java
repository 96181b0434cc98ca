/*
 * Shows a list of music tracks, one row each, and keeps track of a single selected track. convert
 * fills each row, draws the selected track with a pause icon, and records which view holder
 * currently shows which track id. setClickItem uses that map to reset the previous track's row and
 * mark the new one. If the new track's audio is already in the proxy cache, its use and cut
 * buttons appear at once; otherwise a cache listener drives a round progress bar until the
 * download reaches 100 percent. Playback and stopping go through MusicInterface, using the proxy
 * URL, and reset clears the selection and redraws every row.
 */
package com.qiniu.shortvideo.app.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.example.common.utils.ChatTimeTools;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.MyLogUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qiniu.shortvideo.app.R;
import com.qiniu.shortvideo.app.cache.PreloadManager;
import com.qiniu.shortvideo.app.interfaces.MusicInterface;
import com.qiniu.shortvideo.app.model.MusicListBean;
import com.qiniu.shortvideo.app.widgets.RoundProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChooseMusicNewAdapter extends BaseQuickAdapter<MusicListBean, BaseViewHolder> {

    /**
     * The selected track, or null when none is selected; convert compares ids against it, and
     * getClickedItem returns it.
     */
    private MusicListBean mLastItem;
    /**
     * Download listener for the most recently selected uncached track; it is replaced each time
     * such a track is selected.
     */
    private CacheListener mCacheListener;
    private HttpProxyCacheServer mProxyCacheServer;
    private MusicInterface musicInterface;
    // view holders keyed by music id
    private SparseArray<BaseViewHolder> mSparseArray;

    public ChooseMusicNewAdapter(Context context,MusicInterface musicInterface) {
        // Starts with no data; rows come from setNewData.
        super(R.layout.item_music_new, null);
        this.mProxyCacheServer = PreloadManager.getInstance(context).getHttpProxyCacheServer();
        this.musicInterface=musicInterface;
        mSparseArray = new SparseArray<>();
    }

    @Override
    public void setNewData( List<MusicListBean> data) {
        // The adapter keeps its own list rather than the caller's list object, and null input
        // becomes an empty list.
        List<MusicListBean> clone = new ArrayList<>();
        if (data != null) {
            clone.addAll(data);
        }
        super.setNewData(clone);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MusicListBean item) {
        GlideUtil.loadImagePlace(mContext, item.cover, (RoundedImageView) helper.getView(R.id.iv_cover));
        helper
                .setText(R.id.tv_title, item.name)
                .setText(R.id.tv_singer, item.singer)
                .setImageResource(R.id.iv_play_status, R.mipmap.ic_choose_music_play)
                .setText(R.id.tv_time, ChatTimeTools.getMinutesAndSeconds(item.duration))
                .setImageResource(R.id.iv_mark, item.collect==0?R.mipmap.ic_choose_music_mark:R.mipmap.ic_choose_music_marked)
                .addOnClickListener(R.id.tv_use)
                .addOnClickListener(R.id.iv_cut)
                .addOnClickListener(R.id.iv_mark);
        // The download area stays visible until the track's cache file exists.
        File cacheFile = mProxyCacheServer.getCacheFile(item.getUrl());
        helper.getView(R.id.rl_download).setVisibility(cacheFile.exists() ? View.GONE : View.VISIBLE);
        // Use and cut are hidden by default and shown only on the selected row with a cached file.
        // For example, with mLastItem.id equal to 7, only the row for track 7 shows them, and only
        // if its file exists.
        helper.getView(R.id.tv_use).setVisibility(View.GONE);
        helper.getView(R.id.iv_cut).setVisibility(View.INVISIBLE);
        if (mLastItem != null && item.id == mLastItem.id) {
            helper.setImageResource(R.id.iv_play_status, R.mipmap.ic_choose_music_pause);
            if (cacheFile.exists()) {
                helper.getView(R.id.rl_download).setVisibility(View.GONE);
                helper.getView(R.id.tv_use).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_cut).setVisibility(View.VISIBLE);
            }
        }
        // Keyed by the item's id rather than its position, so setClickItem can find a track's row
        // from the item alone. A reused holder leaves the track it showed before, which then has no row.
        int stale = mSparseArray.indexOfValue(helper);
        if (stale >= 0) mSparseArray.removeAt(stale);
        mSparseArray.put(item.id, helper);

    }

    /**
     * A null argument stops playback and clears the selection. Any other track becomes the
     * selection, its row is updated, and playback starts.
     */
    public void setClickItem(MusicListBean it) {
        if(it==null){
            musicInterface.stop();
            try{
                // A NullPointerException thrown while unregistering is caught and only logged.
                mProxyCacheServer.unregisterCacheListener(mCacheListener);
            }catch (NullPointerException e){
                MyLogUtils.d("已经移除监听");
            }
            // The previous track's row is reset only while one shows it; convert resets it otherwise.
            if (mLastItem != null && mSparseArray.get(mLastItem.id) != null) {
                BaseViewHolder baseViewHolder = mSparseArray.get(mLastItem.id);
                baseViewHolder.getView(R.id.iv_cut).setVisibility(View.INVISIBLE);
                baseViewHolder.getView(R.id.tv_use).setVisibility(View.GONE);
                baseViewHolder.setImageResource(R.id.iv_play_status, R.mipmap.ic_choose_music_play);
                beginDelayedTransition((LinearLayout) baseViewHolder.getView(R.id.ll_right));
            }
        }else {
            // The previous track's download listener goes, so it no longer moves a row.
            if (mCacheListener != null) mProxyCacheServer.unregisterCacheListener(mCacheListener);
            if (mLastItem != null) {
                BaseViewHolder baseViewHolder = mSparseArray.get(mLastItem.id);
                if (baseViewHolder != null) {
                    baseViewHolder.getView(R.id.iv_cut).setVisibility(View.INVISIBLE);
                    baseViewHolder.getView(R.id.tv_use).setVisibility(View.GONE);
                    beginDelayedTransition((LinearLayout) baseViewHolder.getView(R.id.ll_right));
                    baseViewHolder.setImageResource(R.id.iv_play_status, R.mipmap.ic_choose_music_play);
                    ((RoundProgressBar) baseViewHolder.getView(R.id.round_pb)).setProgress(0);
                }
                // Playback is stopped only when a track was selected before, even if that track
                // has no row on screen.
                musicInterface.stop();
            }
            // The new track is expected to have a row in mSparseArray, because this holder is used
            // without a null check.
            BaseViewHolder helper = mSparseArray.get(it.id);
            helper.setImageResource(R.id.iv_play_status, R.mipmap.ic_choose_music_pause);
            File cacheFile = mProxyCacheServer.getCacheFile(it.getUrl());
            if (cacheFile.exists()) {
                helper.getView(R.id.rl_download).setVisibility(View.GONE);
                helper.getView(R.id.tv_use).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_cut).setVisibility(View.VISIBLE);
                beginDelayedTransition((LinearLayout) helper.getView(R.id.ll_right));
            } else {
                helper.getView(R.id.rl_download).setVisibility(View.VISIBLE);
                mProxyCacheServer.getProxyUrl(it.getUrl());
                // Progress arrives as a percentage. At 100 the bar is cleared, the listener
                // unregisters itself and use/cut are shown. The track's row is looked up on each
                // call, as rows are reused while scrolling; off screen it has none to update.
                mCacheListener = (file, url, percentsAvailable) -> {
                    BaseViewHolder row = mSparseArray.get(it.id);
                    if (row == null) return;
                    ((RoundProgressBar) row.getView(R.id.round_pb)).setProgress(percentsAvailable);
                    if (percentsAvailable >= 100) {
                        ((RoundProgressBar) row.getView(R.id.round_pb)).setProgress(0);
                        row.getView(R.id.rl_download).setVisibility(View.GONE);
                        try{
                            mProxyCacheServer.unregisterCacheListener(mCacheListener, url);
                        }catch (NullPointerException e){
                            MyLogUtils.e("已经移除监听");
                        }
                        row.getView(R.id.tv_use).setVisibility(View.VISIBLE);
                        row.getView(R.id.iv_cut).setVisibility(View.VISIBLE);
                        row.setImageResource(R.id.iv_play_status, R.mipmap.ic_choose_music_pause);
                        beginDelayedTransition((LinearLayout) row.getView(R.id.ll_right));
                    }
                };
                // The listener is registered for this track's URL only, so downloads of other
                // tracks do not move this row's bar.
                mProxyCacheServer.registerCacheListener(mCacheListener, it.getUrl());
            }
            // Playback starts at position 0 through the proxy URL and is given the track's
            // duration.
            musicInterface.play(mProxyCacheServer.getProxyUrl(it.getUrl()),0L,it.duration);
        }
        // The selection is updated last so that the steps above still see the previous track in
        // mLastItem.
        mLastItem = it;
    }

    public MusicListBean getClickedItem() {
        return mLastItem;
    }

    /**
     * The argument is looked up as a key of mSparseArray, whose keys are music ids, not adapter
     * positions.
     */
    public BaseViewHolder getItemViewHolder(int position) {
        return mSparseArray.get(position);
    }

    /**
     * The start state of the container is captured now, and visibility changes made afterwards
     * animate over 300 ms at the next layout.
     */
    private void beginDelayedTransition(ViewGroup container) {
        Transition transition = new AutoTransition();
        transition.setDuration(300);
        TransitionManager.beginDelayedTransition(container, transition);
    }
    /**
     * Once mLastItem is cleared, rebinding draws every row with the play icon and with use and cut
     * hidden.
     */
    public void reset() {
        mLastItem = null;
        notifyDataSetChanged();
    }

}
