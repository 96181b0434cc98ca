/*
 * Renders one wallet stream entry per row: the title, the icon, the creation time reformatted to
 * "yyyy-MM-dd HH:mm", and a signed amount followed by a currency label. The codes glc, bl, ld and
 * cc map to their own labels; any other code, tg included, falls back to "糖果". Action 1 shows the
 * amount with "+" in dark grey, and action 2 shows it with "-" in orange.
 */
package com.cy8.android.myapplication.person.assets;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseCompatAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.WalletStreamBean;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.TimeUtils;

public class AssetsAdapter extends BaseCompatAdapter<WalletStreamBean, BaseViewHolder> {
    public AssetsAdapter() {
        super(R.layout.item_dstt);
    }

    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @Override
    protected void convert(BaseViewHolder helper, WalletStreamBean item) {
        super.convert(helper, item);
        String s = "";
        // Maps the currency code to the label appended after the amount.
        if (item.getCurrency().equals("glc")) {
            s = "GLC";
        } else if (item.getCurrency().equals("bl")) {
            s = "BD";
        } else if (item.getCurrency().equals("ld")) {
            s = "0豆";
        } else if (item.getCurrency().equals("cc")) {
            s = "CC";
        } else {
            s = "糖果";
        }

        tvGoodName.setText(item.getTitle());

        // For example, action 2 with currency cc shows "-", the amount cut to two places by
        // subToTwo, then " CC"; any action other than 1 or 2 leaves the price text and color
        // unchanged.
        if (item.getAction() == 1) {
            tvPrice.setTextColor(Color.parseColor("#FF333333"));
            tvPrice.setText("+" + ConvertUtils.subToTwo(item.getAmount()) + " " + s);
        } else if (item.getAction() == 2) {
            tvPrice.setTextColor(Color.parseColor("#FFFF8605"));
            tvPrice.setText("-" + ConvertUtils.subToTwo(item.getAmount()) + " " + s);
        }
        GlideUtil.loadImage(iv_logo, item.getIcon(), mContext);
        // Converts the server's created_at string into the minute-precision display format.
        tvTime.setText(TimeUtils.string2String(item.getCreated_at(), "yyyy-MM-dd HH:mm"));

    }
}
