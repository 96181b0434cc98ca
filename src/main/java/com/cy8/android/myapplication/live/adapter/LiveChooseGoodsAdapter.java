/*
 * Lists shop goods for picking during a live session. Each row shows a checked or unchecked mark
 * from is_live_sell, the product name, the remaining stock, the price, an estimated earning and
 * the first picture.
 */
package com.cy8.android.myapplication.live.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.ShopGoodsBean;
import com.example.common.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveChooseGoodsAdapter extends BaseQuickAdapter<ShopGoodsBean, BaseViewHolder> {

    private Context context;

    public LiveChooseGoodsAdapter(Context context) {
        super(R.layout.item_live_choose_goods, null);
        this.context = context;
    }

    @Override
    public void setNewData(List<ShopGoodsBean> data) {
        List<ShopGoodsBean> newData = new ArrayList<>();
        if (data != null) {
            newData.addAll(data);
        }
        super.setNewData(newData);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopGoodsBean item) {
        // The check icon reflects is_live_sell for the item as bound, and rows change only when
        // the data is rebound.
        holder.setImageResource(R.id.iv_check, item.is_live_sell ? R.drawable.ic_address_check : R.drawable.ic_address_uncheck)
                .setText(R.id.tv_name, item.spu.name)
                .setText(R.id.tv_amount, "剩余库存  "+item.stock)
                .setText(R.id.tv_price, "¥"+item.price)
                .setText(R.id.tv_bean, "预估赚"+item.bd_cny+"个8豆");
        ImageView iv_goods_img = holder.getView(R.id.iv_goods_img);
        // Only the first picture is used, so every item needs at least one entry in pics.
        GlideUtil.loadImage(iv_goods_img, item.spu.pics.get(0), context);
    }
}
