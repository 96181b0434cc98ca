/*
 * Binds SecGoodsBean items to item_sec_home_goods tiles showing the first spu picture, the spu
 * price struck through and the item's own price. No clicks are registered here.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.SecGoodsBean;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;

public class SecHomeGoodsAdapter extends BaseQuickAdapter<SecGoodsBean, BaseViewHolder> {

    public SecHomeGoodsAdapter() {
        super(R.layout.item_sec_home_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecGoodsBean item) {
        ImageView ivPoster = helper.getView(R.id.iv_poster);
        // Needs item.spus to be non-null with at least one picture.
        GlideUtil.loadImagePlace(mContext, item.spus.pics.get(0), ivPoster);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tvOldPrice.setText("¥" + ConvertUtils.subToTwo(item.spus.price));
        // Unlike the struck price, this price is set without a "¥" prefix.
        helper.setText(R.id.tv_price, ConvertUtils.subToTwo(item.price));

    }
}
