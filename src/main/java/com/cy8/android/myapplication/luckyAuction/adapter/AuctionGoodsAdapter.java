/*
 * Binds FGGoodsBean items to item_auction_goods rows in a lucky-auction goods list, filling in
 * name, picture, prices, buyer count and integral. Two display switches, buyer count and integral,
 * are read once from the stored luck_auction config in the constructor and applied to every row in
 * convert.
 */
package com.cy8.android.myapplication.luckyAuction.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.fightGroup.data.FGGoodsBean;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class AuctionGoodsAdapter extends BaseQuickAdapter<FGGoodsBean, BaseViewHolder> {

    private boolean isShowJoinNum;
    private boolean isShowIntegral;

    public AuctionGoodsAdapter() {
        super(R.layout.item_auction_goods);
        // Both flags are true only when the config value is exactly "on"; they are fixed for the
        // adapter's lifetime.
        isShowJoinNum = KsstoreSp.getConfig().getLuck_auction().getGoodsListJoinNumSwitch().equals("on");
        isShowIntegral = KsstoreSp.getConfig().getLuck_auction().getIntegral_Switch().equals("on");
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FGGoodsBean data) {
        RoundedImageView imgGood = holder.getView(R.id.img_good);
        TextView tvOldPrice = holder.getView(R.id.tv_old_price);
        // Uses only the first picture; an empty pics list makes get(0) throw.
        GlideUtil.loadImagePlace(mContext, data.getPics().get(0), imgGood);
        // Row texts are always set; each of the two flags is passed to setGone to decide whether
        // its view is shown, independently of the other.
        holder.setText(R.id.tv_name, data.getName())
                .setText(R.id.tv_join_num, ConvertUtils.numberConvertW(data.getSales_volume()) + "人购买")
                .setGone(R.id.tv_join_num, isShowJoinNum)
                .setText(R.id.tv_old_price, "¥" + data.getPrice())
                .setText(R.id.tv_price, data.getGroup_price())
                .setText(R.id.tv_integral, "可获得" + data.getIntegral() + "积分")
                .setGone(R.id.tv_integral, isShowIntegral);

    }
}
