/*
 * Renders a category tab row whose look depends only on each item's select flag. A selected tab
 * gets the tab colour, both stars and the bottom line. Other tabs get grey text, hidden stars and
 * no line. The adapter keeps no selected index, so the caller must update the flags and refresh.
 */
package com.cy8.android.myapplication.luckyAuction.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.luckyAuction.data.AuctionCategoryBean;

public class AuctionTopCategoryAdapter extends BaseQuickAdapter<AuctionCategoryBean, BaseViewHolder> {
    private int size;


    public AuctionTopCategoryAdapter() {
        super(R.layout.item_top_category_auction);
    }

    public void setSize(int size) {
        this.size = size;
    }


    @Override
    protected void convert(BaseViewHolder helper, AuctionCategoryBean item) {
        TextView title = helper.getView(R.id.tv_title);
        ImageView ivStarLeft = helper.getView(R.id.iv_star_left);
        ImageView ivStarRight = helper.getView(R.id.iv_star_right);
        View bottomLine = helper.getView(R.id.view_bottom_line);
        title.setText(item.getName());
        if (item.isSelect()) {
            title.setTextColor(mContext.getResources().getColor(R.color.auction_tab_color));
            ivStarLeft.setVisibility(View.VISIBLE);
            ivStarRight.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            title.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            // The stars become INVISIBLE rather than GONE so they keep their space and the title
            // stays put when the selection moves, while the line is removed entirely.
            ivStarLeft.setVisibility(View.INVISIBLE);
            ivStarRight.setVisibility(View.INVISIBLE);
            bottomLine.setVisibility(View.GONE);
        }
    }
}
