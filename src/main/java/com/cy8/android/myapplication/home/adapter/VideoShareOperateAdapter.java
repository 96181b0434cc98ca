/*
 * Shows the operation menu for a shared video: save to album, copy link, then report or delete,
 * then not interested. The row position decides each label and icon, while isOwn and tag choose
 * between alternatives in the last two slots.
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

public class VideoShareOperateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    /**
     * Whether the viewer owns the video; read when binding positions 2 and 3.
     */
    private boolean isOwn;
    /**
     * Compared with 5 at position 2; when it equals 5, report is shown even to the owner.
     */
    private int tag;

    public VideoShareOperateAdapter(Context context, boolean isOwn, int tag) {
        super(R.layout.item_share, null);
        this.context = context;
        this.isOwn = isOwn;
        this.tag = tag;
    }

    @Override
    public void setNewData(List<String> data) {
        List<String> shares = new ArrayList<>();
        if (data != null) {
            shares.addAll(data);
        }
        // Copies into a new list, so null becomes an empty list and the caller's list is not
        // shared.
        super.setNewData(shares);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ConversationIconView iv_logo = helper.getView(R.id.iv_logo);
        iv_logo.setRadius(50);
        // A default icon is looked up by the name ic_operate_ plus the position; each case below
        // replaces it except position 3 for an owner.
        iv_logo.setBitmapResId(ViewTools.getResourceId(context, "ic_operate_" + helper.getLayoutPosition()));
        switch (helper.getLayoutPosition()) {
            case 0:
                helper.setText(R.id.tv_name, "保存到相册");
                iv_logo.setBitmapResId(R.drawable.ic_operate_0);
                break;
            case 1:
                helper.setText(R.id.tv_name, "复制链接");
                iv_logo.setBitmapResId(R.drawable.ic_operate_1);
                break;
            case 2:
                // Delete is offered only when the viewer owns the video and tag is not 5; e.g.
                // isOwn true with tag 5 still shows report.
                if (!isOwn || tag == 5) {
                    helper.setText(R.id.tv_name, "举报");
                    iv_logo.setBitmapResId(R.drawable.ic_operate_2);
                } else {
                    helper.setText(R.id.tv_name, "删除");
                    iv_logo.setBitmapResId(R.drawable.ic_operate_4);
                }

                break;
            case 3:
                // Not interested is offered only to non-owners; for an owner this case sets
                // nothing.
                if (!isOwn) {
                    helper.setText(R.id.tv_name, "不感兴趣");
                    iv_logo.setBitmapResId(R.drawable.ic_operate_3);
                }
                break;
        }
    }
}
