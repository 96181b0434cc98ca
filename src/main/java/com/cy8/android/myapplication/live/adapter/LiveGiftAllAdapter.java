/*
 * Binds gift catalogue entries to rows showing the name, the price followed by BD, and an icon
 * loaded from a URL.
 */
package com.cy8.android.myapplication.live.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.GiftBean;
import com.example.common.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftAllAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {


    public LiveGiftAllAdapter() {
        super(R.layout.item_reward);
    }

    @Override
    public void setNewData(List<GiftBean> data) {
        List<GiftBean> newData = new ArrayList<>();
        if (data != null) {
            newData.addAll(data);
        }
        super.setNewData(newData);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBean item) {
        ImageView imgGift = helper.getView(R.id.img_gift);
       LinearLayout   ll_bg = helper.getView(R.id.ll_bg);
        helper.setText(R.id.tv_name,item.getName());
        // The price is joined to "BD" with no space, so a price of 10 appears as "10BD".
        helper.setText(R.id.tv_num,item.getPrice()+"BD");
        GlideUtil.loadImage(imgGift,item.getIcon(),mContext);

    }
}
