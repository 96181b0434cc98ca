/*
 * Shows cart rows that cannot be bought, with only name, attribute summary and image, and with no
 * quantity controls or click targets.
 */
package com.cy8.android.myapplication.luckyAuction.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.luckyAuction.data.AuctionCartBean;
import com.example.common.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class AuctionShopCarFailureAdapter extends BaseQuickAdapter<AuctionCartBean.ListBean, BaseViewHolder> {
    public AuctionShopCarFailureAdapter() {
        super(R.layout.item_auction_shop_car_failure, null);
    }

    @Override
    public void setNewData(List<AuctionCartBean.ListBean> data) {
        // Copied into a new list, so a null argument gives an empty list and later changes to the
        // caller's list don't affect the rows.
        List<AuctionCartBean.ListBean> newData = new ArrayList<>();
        if (data != null)
            newData.addAll(data);
        super.setNewData(newData);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuctionCartBean.ListBean item) {
        StringBuilder descBuilder = new StringBuilder();
        // Builds the same "name:value；" summary as the main cart rows, for example
        // "colour:red；size:L；".
        for (AuctionCartBean.ListBean.SkusBean.AttrsBean attrsBean : item.skus.attrs) {
            descBuilder.append(attrsBean.name)
                    .append(":")
                    .append(attrsBean.value)
                    .append("；");
        }
        helper.setText(R.id.tv_name, item.goods.name).setText(R.id.tv_amount, descBuilder.toString());
        GlideUtil.loadImage((ImageView) helper.getView(R.id.iv_goods_img), item.skus.pic);
    }
}
