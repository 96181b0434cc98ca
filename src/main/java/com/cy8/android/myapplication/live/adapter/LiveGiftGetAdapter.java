/*
 * Binds a list of received-gift records to rows that show the sender's avatar and name, the gift
 * count and, when present, the gift's name and icon.
 */
package com.cy8.android.myapplication.live.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.live.data.GiftGetBean;
import com.example.common.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftGetAdapter extends BaseQuickAdapter<GiftGetBean, BaseViewHolder> {

    public LiveGiftGetAdapter() {
        super(R.layout.item_gift_get);
    }

    @Override
    public void setNewData(List<GiftGetBean> data) {
        // The data is copied into a fresh list, so a null argument becomes an empty list and the
        // adapter never keeps the caller's list object.
        List<GiftGetBean> list = new ArrayList<>();
        if (data != null) {
            list.addAll(data);
        }
        super.setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftGetBean item) {
        // Requires from_user to be non-null, since both its avatar and its name are read.
        GlideUtil.loadImage((ImageView) helper.getView(R.id.iv_head), item.from_user.avatar, mContext);
        // The count is turned into a string so it is shown as text rather than used as a string
        // resource id.
        helper.setText(R.id.tv_name, item.from_user.name).setText(R.id.tv_num, "" + item.gift_count);
        // Gift name and icon are set when reward_item is present, otherwise cleared.
        if (item.reward_item != null) {
            helper.setText(R.id.tv_gift_name, "赠送" + item.reward_item.name);
            GlideUtil.loadImage((ImageView) helper.getView(R.id.iv_gift), item.reward_item.icon, mContext);
        } else {
            // Rows are recycled, so without this clearing a row could keep the gift name and icon
            // of an item it showed earlier.
            helper.setText(R.id.tv_gift_name, "");
            ((ImageView) helper.getView(R.id.iv_gift)).setImageDrawable(null);
        }
    }
}
