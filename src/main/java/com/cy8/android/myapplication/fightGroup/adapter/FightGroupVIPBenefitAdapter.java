/*
 * Binds membership benefit rows, each with an icon loaded through Glide, a title and a content
 * text. setNewData copies the input into a new list and treats null as empty.
 */
package com.cy8.android.myapplication.fightGroup.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.FightGroupVIPData;

import java.util.ArrayList;
import java.util.List;

public class FightGroupVIPBenefitAdapter extends BaseQuickAdapter<FightGroupVIPData.MemberConfigBean, BaseViewHolder> {
    private Context context;
    public FightGroupVIPBenefitAdapter(Context context) {
        super(R.layout.item_fight_group_vip_benefit, null);
        this.context = context;
    }

    @Override
    public void setNewData(List<FightGroupVIPData.MemberConfigBean> data) {
        List<FightGroupVIPData.MemberConfigBean> list = new ArrayList<>();
        if (data != null) {
            list.addAll(data);
        }
        super.setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FightGroupVIPData.MemberConfigBean bannerBean) {
        // Glide's request is tied to the context passed to the constructor, not to the adapter's
        // inherited mContext.
        Glide.with(context).load(bannerBean.icon).into((ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_title, bannerBean.title)
                .setText(R.id.tv_content, bannerBean.content);
    }
}
