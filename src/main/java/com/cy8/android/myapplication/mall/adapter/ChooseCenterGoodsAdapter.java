/*
 * Binds GoodListBean items to item_choose_center rows and switches between an add area and an
 * added marker by the item's selected value. The add icon is registered as a child click, so taps
 * on it reach the adapter's item-child click listener rather than the row click.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.GoodListBean;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.UIUtils;

public class ChooseCenterGoodsAdapter extends BaseQuickAdapter<GoodListBean, BaseViewHolder> {


    public ChooseCenterGoodsAdapter() {
        super(R.layout.item_choose_center);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodListBean item) {
        ImageView imgGood = helper.getView(R.id.img_good);
        TextView tvPrice = helper.getView(R.id.tv_price);

        RelativeLayout viewAddable = helper.getView(R.id.view_2);
        TextView tvAdded = helper.getView(R.id.tv_added);
        TextView tvBd = helper.getView(R.id.tv_bd);
        // Selected 0 shows the add area with the earned-CC text. Any other value hides that area
        // and shows the added marker. Both branches set both views, so a recycled row never keeps
        // the previous item's visibility.
        if (item.getSelected() == 0) {
            viewAddable.setVisibility(View.VISIBLE);
            tvAdded.setVisibility(View.GONE);
            tvBd.setText("赚" + item.getBd_cny() + "个CC");
        }else {
            viewAddable.setVisibility(View.GONE);
            tvAdded.setVisibility(View.VISIBLE);
        }
        // Index 0 is read, so at least one picture is required.
        GlideUtil.loadImagePlace(mContext, item.getPics().get(0), imgGood);
        helper.setText(R.id.tv_name, item.getName());

        helper.setText(R.id.tv_num, item.getSales_volume() + "人已购");
        helper.addOnClickListener(R.id.iv_add);
        UIUtils.setPriceSpanAtColor(tvPrice, "¥" + ConvertUtils.subToTwo(item.getPrice()));
    }
}
