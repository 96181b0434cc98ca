/*
 * Binds SecGoodsBean items to item_sec_goods rows showing the spu's original price struck through,
 * the item's own price, and a status button. The button's text and enabled state follow status. It
 * is a child click, so the adapter's listener gets taps on it, but a disabled view delivers no
 * clicks.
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

public class SecGoodsAdapter extends BaseQuickAdapter<SecGoodsBean, BaseViewHolder> {

    public SecGoodsAdapter() {
        super(R.layout.item_sec_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecGoodsBean item) {
        ImageView ivPoster = helper.getView(R.id.iv_poster);
        GlideUtil.loadImagePlace(mContext, item.spus.pics.get(0), ivPoster);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        // ORing the strike-through flag into the paint keeps the other flags, and doing it again
        // on a recycled row changes nothing.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tvOldPrice.setText("¥" + ConvertUtils.subToTwo(item.spus.price));
        helper.setText(R.id.tv_name, item.spus.name)
                .setText(R.id.tv_price,"¥" + ConvertUtils.subToTwo(item.price))
                .addOnClickListener(R.id.tv_status);
        TextView tvStatus = helper.getView(R.id.tv_status);
        // Only status 1 enables the button; 0, 2 and 3 disable it, each with its own text. Any
        // other value sets neither, leaving whatever the view last held.
        switch (item.status) {
            case 0://未开始
                tvStatus.setText("即将开始");
                tvStatus.setEnabled(false);
                break;
            case 1:// 进行中
                tvStatus.setText("马上抢");
                tvStatus.setEnabled(true);
                break;
            case 2:// 已抢光了不能抢了
                tvStatus.setText("抢光了");
                tvStatus.setEnabled(false);
                break;
            case 3://已结束
                tvStatus.setText("已结束");
                tvStatus.setEnabled(false);
                break;
        }
    }
}
