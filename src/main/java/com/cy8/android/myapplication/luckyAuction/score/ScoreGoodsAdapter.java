/*
 * Binds each ScoreGoodsBean to an item_score_goods cell: first picture, name, number of people who
 * exchanged it, struck-through original price, and a price line that combines points and cash.
 */
package com.cy8.android.myapplication.luckyAuction.score;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.example.common.utils.GlideUtil;

/**
 * 积分兑换商品列表 adapter
 */
public class ScoreGoodsAdapter extends BaseQuickAdapter<ScoreGoodsBean, BaseViewHolder> {

    public ScoreGoodsAdapter() {
        super(R.layout.item_score_goods);

    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreGoodsBean bean) {
        ImageView imgGood = helper.getView(R.id.img_good);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);

        // Only the first picture is used, so pics must hold at least one entry for get(0).
        GlideUtil.loadImagePlace(mContext, bean.pics.get(0), imgGood);
        helper.setText(R.id.tv_name, bean.name);
        helper.setText(R.id.tv_num, bean.sales_volume + "人已兑换");
        tvOldPrice.setText(bean.original_price);
        // setFlags replaces all paint flags, not just the strike-through. Because cells are
        // recycled, setting the flags on every bind keeps each cell the same.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // For deduction_num "100" and price "9.90" the line reads "兑换价：100积分+9.90元", built from
        // the strings as received.
        tvPrice.setText("兑换价：" + bean.deduction_num + "积分+" + bean.price + "元");
    }
}
