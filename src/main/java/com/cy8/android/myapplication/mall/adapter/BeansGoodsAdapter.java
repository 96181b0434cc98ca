/*
 * Binds each GoodListBean to an item_mall_bean_goods row showing the first picture, the name, a
 * count text, the original price and a net price. The net price is price minus deduction_cny. The
 * isDeduction flag, set through setDeduction, only decides whether the deduction strip is shown.
 * The subtraction runs whether or not the flag is set.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.GoodListBean;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.StringUtils;

public class BeansGoodsAdapter extends BaseQuickAdapter<GoodListBean, BaseViewHolder>{

    /**
     * Read only inside convert, so a change affects only rows bound afterwards. Rows already on
     * screen keep their old strip until they are bound again.
     */
    private boolean isDeduction = false;

    public void setDeduction(boolean deduction) {
        isDeduction = deduction;
    }

    public BeansGoodsAdapter() {
        super(R.layout.item_mall_bean_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodListBean item) {
        ImageView imgGood = helper.getView(R.id.img_good);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        TextView tvPriceCny = helper.getView(R.id.tv_price_cny);
        LinearLayout viewDeduction = helper.getView(R.id.view_deduction);
        TextView tvDeduction = helper.getView(R.id.tv_deduction);
        // Index 0 is read, so getPics must hold at least one entry.
        GlideUtil.loadImagePlace(mContext, item.getPics().get(0), imgGood);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_num, item.getYiqiang());
        if (!isDeduction) {
            viewDeduction.setVisibility(View.GONE);
        }else {
            viewDeduction.setVisibility(View.VISIBLE);
            tvDeduction.setText("可抵用" + ConvertUtils.subToTwo(item.getDeduction_cny()) + "元");
        }
        tvPriceCny.setVisibility(View.GONE);
        tvOldPrice.setText("原价"+item.getPrice() + "元");
        // Both strings must parse as numbers or parseDouble throws. For price "100" and deduction
        // "15.5", the value passed to format2 is 84.5.
        tvPrice.setText(StringUtils.format2(Double.parseDouble(item.getPrice()) - Double.parseDouble(item.getDeduction_cny())));
    }
}
