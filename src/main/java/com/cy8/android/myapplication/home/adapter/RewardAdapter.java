/*
 * Shows gifts with name, price in BD and icon. It tracks one selected index, which highlights that
 * row and supplies the id and price of the chosen gift.
 */
package com.cy8.android.myapplication.home.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.GiftBean;
import com.example.common.utils.GlideUtil;

public class RewardAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {
    /**
     * Selected index into the data list; -1 means none is selected, so no row is highlighted.
     */
    private int position = -1;

    public RewardAdapter() {
        super(R.layout.item_reward);
    }

    public int getPosition() {
        return position;
    }

    /**
     * Only stores the index; the adapter must be notified separately for the highlight to move.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBean item) {
        ImageView imgGift = helper.getView(R.id.img_gift);
        LinearLayout ll_bg = helper.getView(R.id.ll_bg);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_num, item.getPrice() + "BD");
        GlideUtil.loadImage(imgGift, item.getIcon(), mContext);
        int p = helper.getLayoutPosition();
        // The selected row gets the lighter background and every other row the darker one. Setting
        // a colour in both branches also resets recycled views.
        if (position == p) {
            ll_bg.setBackgroundColor(Color.parseColor("#272F39"));
        } else {
            ll_bg.setBackgroundColor(Color.parseColor("#1A1F26"));
        }
    }

    /**
     * Precondition: a selection within the data range has been set; with the default -1, get
     * throws.
     */
    public int getId() {
        return getData().get(position).getId();
    }

    public int getPrice() {
        return getData().get(position).getPrice();
    }
}
