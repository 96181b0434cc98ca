/*
 * Binds ranking entries to rows showing an avatar, a zero-padded rank, the user name and a
 * highlighted amount. The type string given at construction stays the same for the adapter's life
 * and steers two choices. "ambassador" also shows the user's level icon, and "store_sale" labels
 * the amount as sales instead of promotion. setNewData copies the list so that null becomes empty.
 */
package com.cy8.android.myapplication.mall.adapter;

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

public class StoreUpgradeRankAdapter extends BaseQuickAdapter<StoreRankData, BaseViewHolder> {

    private Context context;
    /**
     * Must not be null, because both convert and getAmountStr call type.equals on it.
     */
    private String type;            //排行类型

    public StoreUpgradeRankAdapter(Context context, String type) {
        super(R.layout.item_store_upgrade_rank, null);
        this.context = context;
        this.type = type;
    }

    @Override
    public void setNewData(List<StoreRankData> data) {
        List<StoreRankData> newData = new ArrayList<>();
        if (data != null) {
            newData.addAll(data);
        }
        super.setNewData(newData);
    }

    @Override
    protected void convert(final BaseViewHolder helper, StoreRankData item) {

        GlideUtil.loadImagePlace(context, item.user.avatar, (ImageView) helper.getView(R.id.iv_head));
        // The level icon is hidden for every other type, so recycled rows do not keep an icon from
        // an ambassador list.
        if (type.equals("ambassador")) {
            GlideUtil.loadImagePlace(context, item.user.level_icon, (ImageView) helper.getView(R.id.iv_level));
            helper.getView(R.id.iv_level).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_level).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_rank, getRankNumber(item.rank))
                .setText(R.id.tv_name, item.user.name)
                .setText(R.id.tv_amount, getAmountStr(item.num));

    }

    //排名（小于10前面添加个0）
    private String getRankNumber(int rank) {
        // Only ranks below 10 get a leading zero: 7 gives "07", while 12 gives "12" and 100 gives
        // "100".
        if (rank < 10) {
            return "0" + rank;
        } else {
            return rank + "";
        }
    }

    //按对应排行榜重置下num字符串
    private SpannableStringBuilder getAmountStr(String num) {
        SpannableStringBuilder spanStr;

        // Both labels are exactly two characters long, which is why the spans below start at index
        // 2.
        if (type.equals("store_sale")) {
            spanStr = new SpannableStringBuilder("销售" + num);
        } else {
            spanStr = new SpannableStringBuilder("推广" + num);
        }

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3198E2"));
        // AbsoluteSizeSpan with a single argument takes pixels, so 16sp is converted first to keep
        // the size in line with the user's font scale.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ScreenUtils.sp2px(context, 16));
        // Both spans cover only the num part: with num "128" the text "销售128" has length 5 and the
        // spans run from 2 to 5, leaving the label unstyled. num must not be null, since
        // num.length() is called.
        spanStr.setSpan(colorSpan, 2, 2 + num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(sizeSpan, 2, 2 + num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanStr;
    }

}
