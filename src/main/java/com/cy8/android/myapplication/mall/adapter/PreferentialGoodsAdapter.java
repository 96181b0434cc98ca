/*
 * Binds GoodListBean items to item_preferential_good rows, and tapping a row opens
 * GoodsDetailActivity with the item's id. The type given at construction chooses, for the whole
 * list, the label shown above the price.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.GoodsDetailActivity;
import com.cy8.android.myapplication.mall.data.GoodListBean;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.UIUtils;

public class PreferentialGoodsAdapter extends BaseQuickAdapter<GoodListBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's life; only the value 20 is singled out in convert.
     */
    private int type;


    public PreferentialGoodsAdapter(int type) {
        super(R.layout.item_preferential_good);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodListBean item) {
        ImageView imgGood = helper.getView(R.id.img_good);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvIntegral = helper.getView(R.id.tv_integral);
        // Type 20 shows a fixed label. Any other type shows the item's giving value, so giving "5"
        // reads "下单奖 5 (0豆)".
        if (type == 20) {
            tvIntegral.setText("特惠商品");
        } else {
            tvIntegral.setText("下单奖 " + item.getGiving() + " (0豆)");
        }

        // Index 0 is read, so at least one picture is required.
        GlideUtil.loadImagePlace(mContext, item.getPics().get(0), imgGood);
        helper.setText(R.id.tv_name, item.getName());
        // Replaced on every bind so a recycled row opens the item it currently shows.
        helper.getConvertView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                GoodsDetailActivity.start(mContext, item.getId(),"");
            }
        });
        tvPrice.setTextColor(mContext.getResources().getColor(R.color.price_color));
        UIUtils.setPriceSpanAtColor(tvPrice, "¥" + ConvertUtils.subToTwo(item.getPrice()));
    }
}
