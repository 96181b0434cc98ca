/*
 * Lists "you may also like" auction goods, binding each AuctionLikeBean to one
 * item_auction_cart_like row. Whether the integral line shows is read once from the stored
 * luck_auction config when the adapter is built. setNewData copies the incoming list before
 * handing it to the base adapter.
 */
package com.cy8.android.myapplication.luckyAuction.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.luckyAuction.data.AuctionLikeBean;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class AuctionCartLikeAdapter extends BaseQuickAdapter<AuctionLikeBean, BaseViewHolder> {

    private boolean isShowIntegral;

    public AuctionCartLikeAdapter() {
        super(R.layout.item_auction_cart_like, null);
        // Read once in the constructor, so a config change only applies to adapters built later;
        // only the exact string "on" counts as enabled.
        isShowIntegral = KsstoreSp.getConfig().getLuck_auction().getIntegral_Switch().equals("on");
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setNewData(@Nullable List<AuctionLikeBean> data) {
        // A null list becomes an empty one, and the copy means later changes to the caller's list
        // do not reach the adapter.
        List<AuctionLikeBean> datas = new ArrayList<>();
        if (data != null) {
            datas.addAll(data);
        }
        super.setNewData(datas);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AuctionLikeBean data) {
        RoundedImageView imgGood = holder.getView(R.id.img_good);
        TextView tvOldPrice = holder.getView(R.id.tv_old_price);
        // Only the first picture is used, so pics must hold at least one entry; get(0) on an empty
        // list throws.
        GlideUtil.loadImagePlace(mContext, data.pics.get(0), imgGood);
        // sales_volume goes through ConvertUtils.numberConvertW before display, and the integral
        // flag is passed to setGone so the config switch decides the integral line.
        holder.setText(R.id.tv_name, data.name)
                .setText(R.id.tv_join_num, "已参与" + ConvertUtils.numberConvertW(data.sales_volume) + "人")
                .setText(R.id.tv_old_price, "¥" + data.price)
                .setText(R.id.tv_price, data.group_price)
                .setText(R.id.tv_integral, "可获得" + data.integral + "积分")
                .setGone(R.id.tv_integral, isShowIntegral);

    }
}
