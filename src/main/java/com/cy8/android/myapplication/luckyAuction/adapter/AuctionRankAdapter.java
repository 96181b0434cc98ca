/*
 * Shows a ranking of users with avatar, zero-padded rank, name and a styled count of won auctions.
 * setNewData copies the incoming list into a new ArrayList, so later changes to the caller's list
 * do not reach the adapter. convert formats each entry through getRankNumber and getAmountStr.
 */
package com.cy8.android.myapplication.luckyAuction.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreRankData;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class AuctionRankAdapter extends BaseQuickAdapter<StoreRankData, BaseViewHolder> {


    private String type;
    private Context context;

    public AuctionRankAdapter(Context context, String type) {
        // The adapter starts with no data until setNewData is called.
        super(R.layout.item_store_upgrade_rank, null);
        this.context = context;
        this.type = type;
    }

    @Override
    public void setNewData(List<StoreRankData> data) {
        // Null input becomes an empty list, so the base adapter always receives a non-null list.
        List<StoreRankData> items = new ArrayList<>();
        if (data != null) {
            items.addAll(data);
        }
        super.setNewData(items);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreRankData item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        // Each entry must carry a non-null user for the avatar and name.
        GlideUtil.loadImagePlace(context, item.user.avatar, ivHead);

        // The level icon in the shared layout is hidden on every bind.
        helper.getView(R.id.iv_level).setVisibility(View.GONE);
        helper.setText(R.id.tv_rank, getRankNumber(item.rank))
                .setText(R.id.tv_name, item.user.name)
                .setText(R.id.tv_amount, getAmountStr(item.num + " 单"));
    }

    /**
     * Ranks below 10 get a leading zero: 3 gives "03", while 12 stays "12".
     */
    private String getRankNumber(int rank) {
        if (rank < 10) {
            return "0" + rank;
        } else {
            return "" + rank;
        }
    }

    private SpannableStringBuilder getAmountStr(String amount) {
        SpannableStringBuilder builder = new SpannableStringBuilder("拍中 " + amount);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#3198E2"));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ScreenUtils.sp2px(context, 16));
        // Both spans cover [2, 2 + amount.length()) of "拍中 " plus amount. For amount "5 单" (length
        // 3) that is indices 2 to 4: the space, "5" and the next space. This leaves "单" in the
        // default size and colour.
        builder.setSpan(redSpan, 2, 2 + amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(sizeSpan, 2, 2 + amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
