// Stand-in for BannerViewPager 3.x (com.zhpan.bannerview): no registry serves it.
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** 子类在这里把一页的数据填进视图 */
    public void bindData(T data, int position, int pageSize) {
    }
}
