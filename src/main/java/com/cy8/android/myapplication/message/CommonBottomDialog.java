/*
 * Bottom-anchored dialog that lists the given strings. Tapping a row passes its position and text
 * to the OnClick set with setOnClick and closes the dialog; cancel only closes it.
 */
package com.cy8.android.myapplication.message;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.message.redPacket.CommonBottomAdapter;

import java.util.List;

public class CommonBottomDialog extends BaseDialog {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    private List<String> itemList;
    private CommonBottomAdapter mAdapter;
    private OnClick onClick;


    public interface OnClick {
        void onClick(int position, String text);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public CommonBottomDialog(Context context, List<String> itemList) {
        super(context, Gravity.BOTTOM);
        // The list is kept as given and shown in initView. A tapped row's text is read back from
        // it by position, so it must not change while the dialog is open.
        this.itemList = itemList;
    }

    @Override
    protected void initView() {
        mAdapter = new CommonBottomAdapter();
        mAdapter.bindToRecyclerView(recycler_view);
        mAdapter.setNewData(itemList);
        tv_cancel.setOnClickListener(view -> {
            dismiss();
        });
        // The listener from setOnClick is called directly, so it must be set before any row can be
        // tapped.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            onClick.onClick(position, itemList.get(position));
            dismiss();
        });
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_common_bottom;
    }
}
