/*
 * Shows a fixed menu of share actions for goods, where each row's label and icon come from its
 * position, not from the string item.
 */
package com.cy8.android.myapplication.home.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.home.util.ViewTools;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;

import java.util.ArrayList;
import java.util.List;

public class GoodsShareOperateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public GoodsShareOperateAdapter(Context context) {
        super(R.layout.item_share, null);
        this.context = context;
    }

    @Override
    public void setNewData(List<String> data) {
        // Copies into a fresh list, so a null argument becomes an empty list and later changes to
        // the caller's list do not alter the adapter's data.
        List<String> shares = new ArrayList<>();
        if (data != null) {
            shares.addAll(data);
        }
        super.setNewData(shares);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ConversationIconView iv_logo = helper.getView(R.id.iv_logo);
        iv_logo.setRadius(50);
        // A default icon is looked up by the name ic_operate_ plus the position; for positions 0
        // to 2 the switch replaces it, e.g. position 0 uses ic_operate_6 instead of ic_operate_0.
        // The labels are generate poster, copy link and report.
        iv_logo.setBitmapResId(ViewTools.getResourceId(context, "ic_operate_" + helper.getLayoutPosition()));
        switch (helper.getLayoutPosition()) {
            case 0:
                helper.setText(R.id.tv_name, "生成海报");
                iv_logo.setBitmapResId(R.drawable.ic_operate_6);
                break;
            case 1:
                helper.setText(R.id.tv_name, "复制链接");
                iv_logo.setBitmapResId(R.drawable.ic_operate_1);
                break;
            case 2:
                helper.setText(R.id.tv_name, "举报");
                iv_logo.setBitmapResId(R.drawable.ic_operate_2);
                break;
        }
    }
}
