/*
 * Binds goods to rows with the first picture, name, yiqiang text, labels and a price. Each bind
 * resets the price view before filling it: the CNY line is hidden, side drawables are cleared and
 * the text colour is set to price_color. The price is then written with a yen sign through
 * UIUtils.setPriceSpanAtColor.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.GoodListBean;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.UIUtils;

public class WindowGoodsAdapter extends BaseQuickAdapter<GoodListBean, BaseViewHolder> {

    public WindowGoodsAdapter() {
        super(R.layout.item_mall_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodListBean item) {
        ImageView imgGood = helper.getView(R.id.img_good);
        TextView priceGood = helper.getView(R.id.tv_price);
        TextView priceGoodCNY = helper.getView(R.id.tv_price_cny);

        // Loads the first entry of getPics(), so every item needs at least one picture or get(0)
        // throws.
        GlideUtil.loadImagePlace(mContext, item.getPics().get(0), imgGood);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_num, item.getYiqiang());
        helper.setText(R.id.tv_intro, item.getLabels());
        priceGoodCNY.setVisibility(View.GONE);
        // Clears any drawable that the layout or an earlier bind placed beside the price, so only
        // the text remains.
        priceGood.setCompoundDrawables(null, null, null, null);
        priceGood.setTextColor(mContext.getResources().getColor(R.color.price_color));
        // The yen sign is joined in front of the text that ConvertUtils.subToTwo returns for the
        // price, and UIUtils.setPriceSpanAtColor then sets the combined string on the view.
        UIUtils.setPriceSpanAtColor(priceGood, "¥" + ConvertUtils.subToTwo(item.getPrice()));

    }

}
