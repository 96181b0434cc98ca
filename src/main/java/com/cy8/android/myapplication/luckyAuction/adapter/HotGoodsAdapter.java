/*
 * Binds hot goods cards with the first picture, name and group price, and varies their look by
 * position. Position modulo 3 picks one of three background sets. Position modulo 2 picks margins
 * and text sizes, so the combined pattern repeats every six rows. Both choices are made on every
 * bind, so a recycled card takes on the style of its new position.
 */
package com.cy8.android.myapplication.luckyAuction.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.FGGoodsBean;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class HotGoodsAdapter extends BaseQuickAdapter<FGGoodsBean, BaseViewHolder> {

    public HotGoodsAdapter() {
        super(R.layout.item_hot_auction_goods);
    }


    @Override
    protected void convert(BaseViewHolder helper, FGGoodsBean item) {
        ConstraintLayout viewContent = helper.getView(R.id.view_content);
        LinearLayout viewPrice = helper.getView(R.id.view_price);
        RoundedImageView ivBgBottom = helper.getView(R.id.iv_bg_bottom);
        RoundedImageView img_good = helper.getView(R.id.img_good);
        // Only the first picture is loaded, so each goods item needs at least one.
        GlideUtil.loadImageLevel(img_good, (String) item.getPics().get(0), mContext);
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_price, item.getGroup_price());

        // Cycle through three background styles by position
        switch (helper.getLayoutPosition() % 3) {
            case 0:
                viewContent.setBackgroundResource(R.drawable.hot_goods_bg_1);
                viewPrice.setBackgroundResource(R.drawable.hot_goods_bg_1);
                ivBgBottom.setImageResource(R.drawable.ic_auction_hot_bottom_1);
                break;
            case 1:
                viewContent.setBackgroundResource(R.drawable.hot_goods_bg_2);
                viewPrice.setBackgroundResource(R.drawable.hot_goods_bg_2);
                ivBgBottom.setImageResource(R.drawable.ic_auction_hot_bottom_2);
                break;
            case 2:
                viewContent.setBackgroundResource(R.drawable.hot_goods_bg_3);
                viewPrice.setBackgroundResource(R.drawable.hot_goods_bg_3);
                ivBgBottom.setImageResource(R.drawable.ic_auction_hot_bottom_3);
                break;

        }


        // The cast needs viewContent's parent in the layout to be a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewContent.getLayoutParams();
        // Odd positions get 5dp margins on all sides and smaller text, so position 4 gets no
        // margins and the larger sizes; both branches set every value so recycled cards are reset.
        if (helper.getLayoutPosition() % 2 == 1) {
            params.setMargins(ScreenUtils.dp2PxInt(mContext, 5f), ScreenUtils.dp2PxInt(mContext, 5f), ScreenUtils.dp2PxInt(mContext, 5f), ScreenUtils.dp2PxInt(mContext, 5f));
            ((TextView) helper.getView(R.id.tv_price)).setTextSize(12f);
            ((TextView) helper.getView(R.id.tv_rmb)).setTextSize(9f);
            ((TextView) helper.getView(R.id.tv_name)).setTextSize(11f);
        } else {
            params.setMargins(0, 0, 0, 0);
            ((TextView) helper.getView(R.id.tv_price)).setTextSize(14f);
            ((TextView) helper.getView(R.id.tv_rmb)).setTextSize(10f);
            ((TextView) helper.getView(R.id.tv_name)).setTextSize(12f);
        }
        // The changed params are set back on the view so the new margins are applied.
        viewContent.setLayoutParams(params);
    }

}
