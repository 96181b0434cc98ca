/*
 * Binds live-room goods to rows that show each product's first picture, its name and its formatted
 * price, all read from user_shop_window.spu.
 */
package com.cy8.android.myapplication.live.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.live.data.LiveRoomGoodsBean;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;

public class LiveGoodsAdapter extends BaseQuickAdapter<LiveRoomGoodsBean, BaseViewHolder> {

    public LiveGoodsAdapter() {
        super(R.layout.item_live_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoomGoodsBean item) {
        ImageView cover = helper.getView(R.id.img_cover);
        // Only the first picture is shown, so pics must hold at least one entry or get(0) throws.
        GlideUtil.loadImagePlace(mContext, item.user_shop_window.spu.pics.get(0), cover);
        helper.setText(R.id.tv_goods_name, item.user_shop_window.spu.name);
        // The price is formatted by ConvertUtils.subToTwo and then prefixed with a currency sign.
        helper.setText(R.id.tv_price, "¥" + ConvertUtils.subToTwo(item.user_shop_window.spu.price));
    }
}
