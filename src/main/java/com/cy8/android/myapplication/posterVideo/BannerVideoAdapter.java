/*
 * Binds banner pages from `BannerData` into a single layout that holds both an image view and a
 * `PosterVideoView`. Each page shows exactly one of them. A video-type item (type 2) plays only at
 * position 0 and shows its cover as a still image at any other position. Every other type shows
 * `imagePath` as an image.
 */
package com.cy8.android.myapplication.posterVideo;

import android.view.View;
import android.widget.ImageView;

import com.cy8.android.myapplication.R;
import com.example.common.banner.BannerData;
import com.example.common.utils.GlideUtil;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class BannerVideoAdapter extends BaseBannerAdapter<BannerData, BannerVideoAdapter.VideoViewHolder> {
    @Override
    protected void onBind(VideoViewHolder holder, BannerData data, int position, int pageSize) {
        holder.bindData(data, position, pageSize);
    }

    @Override
    public VideoViewHolder createViewHolder(View view, int viewType) {
        return new VideoViewHolder(view);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner_video;
    }

    public static class VideoViewHolder extends BaseViewHolder<BannerData> {
        private ImageView imageView;
        public PosterVideoView posterVideoView;

        public VideoViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img_banner);
            posterVideoView = view.findViewById(R.id.poster_video_view);
            // The holder is stored as the view's tag, so code that has only the page view can get
            // back to the holder and its public `posterVideoView`.
            view.setTag(this);
        }

        @Override
        public void bindData(BannerData data, int position, int pageSize) {
            // For type 2, imagePath holds the video address and cover holds the thumbnail. Only
            // position 0 plays it; later positions show the cover as a plain image.
            if (data.getType() == 2) {
                if (position == 0) {
                    imageView.setVisibility(View.GONE);
                    posterVideoView.setVisibility(View.VISIBLE);
                    posterVideoView.setPlayUrl(data.getImagePath(), data.getCover());
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    posterVideoView.setVisibility(View.GONE);
                    GlideUtil.loadImage(imageView, data.getCover());
                }
            } else {
                // Non-video items switch the player off and load `imagePath` as a plain image.
                imageView.setVisibility(View.VISIBLE);
                posterVideoView.setVisibility(View.GONE);
                GlideUtil.loadImage(imageView, data.getImagePath());
            }
        }
    }
}
