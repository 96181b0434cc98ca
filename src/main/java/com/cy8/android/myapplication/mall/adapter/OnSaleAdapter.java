/*
 * Binds ShopGoodsBean items to item_on_shelf rows showing the spu's first picture and name with
 * the id, stock, price and estimated CC. The tv_delete and tv_down buttons are child clicks. The
 * adapter's item-child click listener receives them and tells them apart by view id.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.ShopGoodsBean;
import com.example.common.utils.GlideUtil;

public class OnSaleAdapter extends BaseQuickAdapter<ShopGoodsBean, BaseViewHolder> {

    public OnSaleAdapter() {
        super(R.layout.item_on_shelf);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopGoodsBean item) {
        ImageView imgCover = helper.getView(R.id.img_cover);
        // Requires item.spu to be non-null with at least one picture.
        GlideUtil.loadImagePlace(mContext, item.spu.pics.get(0), imgCover);
        helper.setText(R.id.tv_good_id, "商品ID：" + item.spu_id);
        helper.setText(R.id.tv_goods_name, item.spu.name);
        helper.setText(R.id.tv_stock, "库存：" + item.stock);
        helper.setText(R.id.tv_price, "¥" + item.price);
        helper.setText(R.id.tv_bd, "预估赚" + item.bd_cny + "个CC");
        helper.addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.tv_down);
    }
}
