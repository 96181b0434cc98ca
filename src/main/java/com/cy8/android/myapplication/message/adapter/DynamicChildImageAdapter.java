/*
 * Single-layout BaseQuickAdapter that loads each image address string into iv_img.
 */
package com.cy8.android.myapplication.message.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.example.common.utils.GlideUtil;

/**
 * 九宫格里的一张图(图片地址)
 */
public class DynamicChildImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DynamicChildImageAdapter() {
        super(R.layout.item_dynamic_child_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Called once per row with the address string as item; the view comes from
        // item_dynamic_child_image.
        GlideUtil.loadImage((ImageView) helper.getView(R.id.iv_img), item, mContext, R.drawable.ic_default_img);
    }
}
