/*
 * Quick-adapter base whose convert binds the subclass's @BindView fields to the row being
 * converted.
 */
package com.base.core.ui;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import butterknife.ButterKnife;

/**
 * 每次 convert 先把本行的控件绑定到子类的 @BindView 字段上
 */
public abstract class BaseCompatAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseCompatAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseCompatAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(K helper, T item) {
        // Fields then point at the current row's views, so an override must call super before
        // using them.
        ButterKnife.bind(this, helper.itemView);
    }
}
