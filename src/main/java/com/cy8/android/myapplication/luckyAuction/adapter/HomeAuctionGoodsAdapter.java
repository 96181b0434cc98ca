/*
 * Binds home-page auction goods with the first picture, name, buyer count, original and group
 * prices and points. Two config switches decide whether the buyer count and the points are shown.
 * They are read when the adapter is built and again by updateSwitch.
 */
package com.cy8.android.myapplication.luckyAuction.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.fightGroup.data.FGGoodsBean;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeAuctionGoodsAdapter extends BaseQuickAdapter<FGGoodsBean, BaseViewHolder> {
    private boolean isShowJoinNum;
    private boolean isShowIntegral;

    public HomeAuctionGoodsAdapter() {
        super(R.layout.item_home_auction_goods);
        isShowJoinNum = KsstoreSp.getConfig().getLuck_auction().getGoodsListJoinNumSwitch().equals("on");
        isShowIntegral = KsstoreSp.getConfig().getLuck_auction().getIntegral_Switch().equals("on");
    }

    /**
     * Only reloads the flags; rows already bound keep their visibility until the adapter is
     * refreshed.
     */
    public void updateSwitch() {
        isShowJoinNum = KsstoreSp.getConfig().getLuck_auction().getGoodsListJoinNumSwitch().equals("on");
        isShowIntegral = KsstoreSp.getConfig().getLuck_auction().getIntegral_Switch().equals("on");
    }


    @Override
    protected void convert(BaseViewHolder helper, FGGoodsBean item) {
        RoundedImageView imgGood = helper.getView(R.id.img_good);
        // Only the first picture is used, so the goods must have at least one.
        GlideUtil.loadImagePlace(mContext, (String) item.getPics().get(0), imgGood);
        // setGone shows the points and the buyer count when their switches are "on" and hides them
        // otherwise.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_join_num, ConvertUtils.numberConvertW(item.getSales_volume()) + "人购买")
                .setText(R.id.tv_old_price, "¥" + item.getPrice()).setText(R.id.tv_price, item.getGroup_price())
                .setText(R.id.tv_integral, "可获得" + item.getIntegral() + "积分")
                .setGone(R.id.tv_integral, isShowIntegral)
                .setGone(R.id.tv_join_num, isShowJoinNum);
    }
}
