/*
 * Shows a bottom dialog listing the given industries by name. Tapping a row passes that
 * IndustriesBean to the OnClick listener, if one is set, and then dismisses; the close icon only
 * dismisses. The list is fixed at construction. The listener is read at tap time, so it can be set
 * any time before a tap.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.ui.BaseDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.IndustriesBean;

import java.util.List;

import butterknife.BindView;

/**
 * 行业选择: 底部列表, 点一项回调并关闭
 */
public class IndustriesDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private final List<IndustriesBean> list;
    private OnClick onClick;

    public IndustriesDialog(Context context, List<IndustriesBean> list) {
        super(context, Gravity.BOTTOM);
        this.list = list;
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // tv_title can still be null if this is called before the views are bound. In that case
        // only the base dialog title is set.
        if (tv_title != null) tv_title.setText(title);
    }

    @Override
    protected void initView() {
        iv_close.setOnClickListener(v -> dismiss());
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<IndustriesBean, BaseViewHolder> adapter = new BaseQuickAdapter<IndustriesBean, BaseViewHolder>(R.layout.item_industry, list) {
            @Override
            protected void convert(BaseViewHolder helper, IndustriesBean item) {
                helper.setText(R.id.tv_name, item.name);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            // The bean is taken from the constructor's list at the tapped position, so that list
            // must match what the adapter shows. The dialog closes even when no listener is set.
            if (onClick != null) onClick.onClick(list.get(position));
            dismiss();
        });
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_industries;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    public interface OnClick {
        void onClick(IndustriesBean bean);
    }
}
