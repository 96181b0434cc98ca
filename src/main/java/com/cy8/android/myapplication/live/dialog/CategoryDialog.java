/*
 * Shows a dialog anchored to the bottom of the screen that lists live categories and reports the
 * tapped one to a listener. The category list is kept from the constructor and given to the
 * adapter in initView, once iv_close and recycler_view are bound. A row tap calls the listener set
 * through setOnClick and then dismisses the dialog, so that listener has to be set before the
 * dialog is shown.
 */
package com.cy8.android.myapplication.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.live.adapter.LiveCategoryAdapter;
import com.cy8.android.myapplication.live.data.LiveCategoryBean;
import com.example.common.widgets.MaxHeightRecyclerView;

import java.util.List;

public class CategoryDialog extends BaseDialog {

    private OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        void onClick(LiveCategoryBean bean);
    }

    private List<LiveCategoryBean> liveCategoryBeanList;

    public CategoryDialog(Context context, List<LiveCategoryBean> liveCategoryBeanList) {
        super(context, Gravity.BOTTOM);
        this.liveCategoryBeanList = liveCategoryBeanList;
    }

    @BindView(R.id.iv_close)
    ImageView iv_close;
    private LiveCategoryAdapter mAdapter;
    @BindView(R.id.recycler_view)
    MaxHeightRecyclerView recycler_view;


    @Override
    protected void initView() {
        mAdapter = new LiveCategoryAdapter();
        mAdapter.bindToRecyclerView(recycler_view);
        mAdapter.setNewData(liveCategoryBeanList);
        // The bean is read from the adapter by position, so the listener gets the row exactly as
        // it is currently displayed.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            onClick.onClick(mAdapter.getItem(position));
            dismiss();
        });
        iv_close.setOnClickListener(view -> dismiss());
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_live_category;
    }

    @Override
    protected boolean isMach() {
        return true;
    }
}
