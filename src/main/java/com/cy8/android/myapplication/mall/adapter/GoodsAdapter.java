/*
 * Binds GoodListBean items to item_mall_goods rows, and tapping a row opens GoodsDetailActivity
 * with the item's id. As in the bean list, setDeduction toggles a strip with the deduction amount.
 * Here the shown price is the plain price, not price minus deduction.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class GoodsAdapter extends BaseQuickAdapter<GoodListBean, BaseViewHolder> {

    /**
     * Read only in convert, so set it before the list binds or refresh the rows afterwards.
     */
    private boolean isDeduction = false;

    public void setDeduction(boolean deduction) {
        isDeduction = deduction;
    }

    public GoodsAdapter() {
        super(R.layout.item_mall_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodListBean item) {
        ImageView imgGood = helper.getView(R.id.img_good);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvPriceCny = helper.getView(R.id.tv_price_cny);
        LinearLayout viewDeduction = helper.getView(R.id.view_deduction);
        TextView tvDeduction = helper.getView(R.id.tv_deduction);
        // Index 0 is read, so the picture list must not be empty.
        GlideUtil.loadImagePlace(mContext, item.getPics().get(0), imgGood);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_num, item.getYiqiang());
        helper.setText(R.id.tv_intro, item.getLabels());

        if (!isDeduction) {
            viewDeduction.setVisibility(View.GONE);
        }else {
            viewDeduction.setVisibility(View.VISIBLE);
            tvDeduction.setText("可抵用" + ConvertUtils.subToTwo(item.getDeduction_cny()) + "元");
        }

        // A new listener replaces the row's previous one on every bind, so a recycled row always
        // opens the item it currently shows.
        helper.getConvertView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                GoodsDetailActivity.start(mContext, item.getId(),"");
            }
        });
        tvPriceCny.setVisibility(View.GONE);
        // Clears any drawables beside the price and applies price_color before the price text is
        // set.
        tvPrice.setCompoundDrawables(null, null, null, null);
        tvPrice.setTextColor(mContext.getResources().getColor(R.color.price_color));
        UIUtils.setPriceSpanAtColor(tvPrice, "¥" + ConvertUtils.subToTwo(item.getPrice()));
    }
}
