/*
 * Fills one wallet card for each WalletBean. The currency code picks a background drawable and a
 * display name. The icon is loaded through GlideUtil, and the balance and yesterday values are
 * written unchanged.
 */
package com.cy8.android.myapplication.person.assets;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.WalletBean;
import com.example.common.utils.GlideUtil;

public class MyWalletAdapter extends BaseQuickAdapter<WalletBean, BaseViewHolder> {
    public MyWalletAdapter() {
        super(R.layout.item_my_wallet);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletBean item) {
        LinearLayout llBg = helper.getView(R.id.view_wallet);
        // Stays empty for any currency code that no branch below matches, so the name view shows
        // nothing and the balance label holds only the suffix text.
        String coinName = "";
        // Codes are compared exactly and case-sensitively. "glc" is the only branch that builds
        // its name from the code, uppercasing it to "GLC".
        if (item.getCurrency().equals("tg")) {
            llBg.setBackgroundResource(R.drawable.ic_wallet_bg_tg);
            coinName = "我的糖果";
        } else if (item.getCurrency().equals("bl")) {
            llBg.setBackgroundResource(R.drawable.ic_wallet_bg_bd);
            coinName = "BD(8豆)";
        } else if (item.getCurrency().equals("glc")) {
            llBg.setBackgroundResource(R.drawable.ic_wallet_bg_glc);
            coinName = item.getCurrency().toUpperCase();
        } else if (item.getCurrency().equals("ld")) {
            llBg.setBackgroundResource(R.drawable.ic_wallet_bg_ld);
            coinName = "0豆";
        } else if (item.getCurrency().equals("cc")) {
            llBg.setBackgroundResource(R.drawable.ic_wallet_bg_cc);
            coinName = "CC";
        } else if (item.getCurrency().equals("glc")) {
            llBg.setBackgroundResource(R.drawable.ic_wallet_bg_glc);
            coinName = "GLC";
        }

        ImageView ivLogo = helper.getView(R.id.iv_coin_logo);
        GlideUtil.loadImagePlace(mContext, item.getIcon(), ivLogo);

        // The display name is reused in the balance label, so a "cc" wallet shows "CC" followed by
        // the available-balance suffix.
        helper.setText(R.id.tv_coin_name, coinName)
                .setText(R.id.tv_today, item.getBalance())
                .setText(R.id.tv_last_day, item.getYesterday())
                .setText(R.id.tv_balance_txt, coinName + "可用余额");
    }
}
