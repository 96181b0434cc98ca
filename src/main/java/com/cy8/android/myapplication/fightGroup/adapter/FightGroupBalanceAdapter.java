/*
 * Binds balance summary rows, each with a title, a count line built from getNum, a two-decimal
 * amount with a currency sign and an icon loaded through GlideUtil. setNewData copies the incoming
 * data into a new list and treats null as empty.
 */
package com.cy8.android.myapplication.fightGroup.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.FightGroupBalanceData;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FightGroupBalanceAdapter extends BaseQuickAdapter<FightGroupBalanceData, BaseViewHolder> {
    private Context context;
    public FightGroupBalanceAdapter(Context context) {
        super(R.layout.item_fight_group_balance, null);
        this.context = context;
    }

    @Override
    public void setNewData(List<FightGroupBalanceData> data) {
        List<FightGroupBalanceData> list = new ArrayList<>();
        if (data != null) {
            list.addAll(data);
        }
        super.setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FightGroupBalanceData bannerBean) {
        helper.setText(R.id.tv_1,bannerBean.getTitle())
                .setText(R.id.tv_2,"共"+bannerBean.getNum()+"笔")
                .setText(R.id.tv_3, "¥"+ StringUtils.format2(bannerBean.getAmount()));
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        GlideUtil.loadImage(ivIcon,bannerBean.icon);
    }
}
