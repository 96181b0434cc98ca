/*
 * Binds each goods row: the first picture, the name, the regular price in two views, the group
 * price, the difference between the two and the number of people who joined.
 */
package com.cy8.android.myapplication.fightGroup.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.FGGoodsBean;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.DoubleUtil;
import com.example.common.utils.GlideUtil;

public class FGGoodsAdapter extends BaseQuickAdapter<FGGoodsBean, BaseViewHolder> {

    public FGGoodsAdapter() {
        super(R.layout.item_fg_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, FGGoodsBean item) {
        ImageView imgGood = helper.getView(R.id.img_good);
        // Loads entry 0 of pics, so each item needs at least one picture.
        GlideUtil.loadImagePlace(mContext, item.getPics().get(0), imgGood);
        // Both prices are strings parsed to double, and DoubleUtil.sub gives price minus group
        // price, e.g. price 100 and group price 80 give 20; ConvertUtils.subToTwo then formats
        // each shown amount.
        double cutPrice = DoubleUtil.sub(Double.valueOf(item.getPrice()), Double.valueOf(item.getGroup_price()));
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_cut_price, ConvertUtils.subToTwo(cutPrice+""))
                .setText(R.id.tv_price_left, "¥"+ConvertUtils.subToTwo(item.getPrice()))
                .setText(R.id.tv_price_right, "¥"+ConvertUtils.subToTwo(item.getPrice()))
                .setText(R.id.tv_price, "¥"+ConvertUtils.subToTwo(item.getGroup_price()))
                .setText(R.id.tv_join_num, "已参与" + item.getSales_volume() + "人");
    }
}
