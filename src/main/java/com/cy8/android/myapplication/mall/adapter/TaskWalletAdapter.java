/*
 * Binds wallet entries to rows: the currency code is mapped to a display name, the icon is loaded,
 * today's balance and yesterday's value are shown, and a balance caption is built from the same
 * name.
 */
package com.cy8.android.myapplication.mall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.WalletBean;
import com.example.common.utils.GlideUtil;

public class TaskWalletAdapter extends BaseQuickAdapter<WalletBean, BaseViewHolder> {


    public TaskWalletAdapter() {
        super(R.layout.item_wallet);

    }

    @Override
    protected void convert(BaseViewHolder helper, WalletBean item) {
        // The codes tg, bl, ld and cc get fixed names, and glc is shown upper-cased as "GLC". Any
        // other code keeps the empty name. getCurrency must not return null, since equals is
        // called on it.
        String currency = "";
        if (item.getCurrency().equals("tg")) {
            currency = "我的糖果";
        } else if (item.getCurrency().equals("bl")) {
            currency = "BD(8豆)";
        } else if (item.getCurrency().equals("glc")) {
            currency = item.getCurrency().toUpperCase();
        } else if (item.getCurrency().equals("ld")) {
            currency = "0豆";
        } else if (item.getCurrency().equals("cc")) {
            currency = "CC";
        }
        ImageView imgIcon = helper.getView(R.id.iv_coin_logo);
        // Uses the base adapter's mContext, since this adapter keeps no context of its own.
        GlideUtil.loadImagePlace(mContext, item.getIcon(), imgIcon);

        helper.setText(R.id.tv_coin_name, currency);
        helper.setText(R.id.tv_today, item.getBalance());
        helper.setText(R.id.tv_last_day, item.getYesterday());
        // The caption reuses the mapped name, so "tg" gives "我的糖果可用余额", while an unmapped code
        // leaves only "可用余额".
        helper.setText(R.id.tv_balance_txt, currency + "可用余额");
    }
}
