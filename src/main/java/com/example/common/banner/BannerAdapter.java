/*
 * Banner adapter where every page inflates R.layout.common_item_banner and wraps it in a
 * NetViewHolder. The holder binds the BannerData together with its position and the page count.
 * The view type is ignored, so all pages share one layout.
 */
package com.example.common.banner;

import android.view.View;

import com.cy8.android.myapplication.R;
import com.zhpan.bannerview.BaseBannerAdapter;

/**
 * 图片轮播适配器
 */
public class BannerAdapter extends BaseBannerAdapter<BannerData, NetViewHolder> {

    @Override
    protected void onBind(NetViewHolder holder, BannerData data, int position, int pageSize) {
        holder.bindData(data, position, pageSize);
    }

    @Override
    public NetViewHolder createViewHolder(View itemView, int viewType) {
        return new NetViewHolder(itemView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.common_item_banner;
    }
}
