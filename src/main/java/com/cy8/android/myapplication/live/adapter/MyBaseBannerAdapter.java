/*
 * An abstract base over the library's banner adapter. The setData override only calls super, and
 * subclasses supply the item binding and view holder.
 */
package com.cy8.android.myapplication.live.adapter;

import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.List;

/**
 * 轮播适配器基类: 数据可从外部直接替换(setData 公开)
 */
public abstract class MyBaseBannerAdapter<T, VH extends BaseViewHolder<T>> extends BaseBannerAdapter<T, VH> {

    @Override
    public void setData(List<T> list) {
        super.setData(list);
    }
}
