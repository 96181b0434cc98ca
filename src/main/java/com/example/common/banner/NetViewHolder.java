package com.example.common.banner;

import android.view.View;
import android.widget.ImageView;

import com.cy8.android.myapplication.R;
import com.example.common.utils.GlideUtil;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * 网络图片轮播页
 */
public class NetViewHolder extends BaseViewHolder<BannerData> {
    private final ImageView imageView;

    public NetViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.common_banner_image);
    }

    @Override
    public void bindData(BannerData data, int position, int pageSize) {
        GlideUtil.loadImagePlace(imageView.getContext(), data.getImagePath(), imageView);
    }
}
