/*
 * Centered, read-only dialog describing the current store from StoreMainData. It shows the package
 * picture and name, the open and effective times, the remaining days, the package details, and the
 * pledge amount with the number colored. Its only action is close.
 */
package com.cy8.android.myapplication.mall.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreMainData;
import com.example.common.utils.GlideUtil;

public class StoreUpgradeInfoDialog extends BaseDialog {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_open_time_txt)
    TextView tvOpenTimeTxt;
    @BindView(R.id.tv_open_time)
    TextView tvOpenTime;
    @BindView(R.id.tv_work_time_txt)
    TextView tvWorkTimeTxt;
    @BindView(R.id.tv_work_time)
    TextView tvWorkTime;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_work_cycle_txt)
    TextView tvWorkCycleTxt;
    @BindView(R.id.tv_work_cycle)
    TextView tvWorkCycle;
    @BindView(R.id.tv_store_cycle_txt)
    TextView tvStoreCycleTxt;
    @BindView(R.id.tv_store_cycle)
    TextView tvStoreCycle;
    @BindView(R.id.iv_bg_2)
    ImageView ivBg2;
    @BindView(R.id.tv_tips_txt)
    TextView tvTipsTxt;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private StoreMainData mBean;
    /**
     * A private context kept for image loading in initView.
     */
    private Context context;

    public StoreUpgradeInfoDialog(Context context, StoreMainData mBean) {
        super(context, Gravity.CENTER);
        this.mBean = mBean;
        this.context = context;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_store_upgrade_info;
    }

    @Override
    protected void initView() {
        ivClose.setOnClickListener(view -> {
            dismiss();
        });
        // pics must contain at least two entries, because index 1 is read.
        GlideUtil.loadImagePlace(context, mBean.store.packageX.pics.get(1), ivCover);
        tvName.setText(mBean.store.packageX.name);
        tvOpenTime.setText(mBean.store.created_at);
        tvWorkTime.setText(mBean.store.takeeffect_at);
        // surplus and mature_surplus are shown as plain values followed by the day unit.
        tvWorkCycle.setText(mBean.store.surplus + "天");

        tvStoreCycle.setText(mBean.store.mature_surplus + "天");
        tvTips.setText(mBean.store.packageX.details);

        // pledge must be non-null, since its length() sets the span end below.
        SpannableStringBuilder builder = new SpannableStringBuilder("店铺抵押金 " + mBean.store.pledge + " 糖果");
        // The prefix "店铺抵押金 " is six chars, so the span starts at 6. For a pledge of "200",
        // indices 6 to 9 are colored and the unit stays plain.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F5613A")), 6, 6 + mBean.store.pledge.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(builder);
    }
}
