/*
 * Centered dialog that shows tips about auction points. On setup it reads the tip text from the
 * stored app config and writes it into the text view. The close icon dismisses the dialog. Its
 * views are filled in by the matching _ViewBinding class.
 */
package com.cy8.android.myapplication.fightGroup.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.example.common.utils.StringUtils;

public class AuctionScoreTipsDialog extends BaseDialog {
    public AuctionScoreTipsDialog(@NonNull Context context) {
        super(context, Gravity.CENTER);
    }

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.iv_top)
    ImageView ivTop;

    @BindView(R.id.tv_tips)
    TextView tvTips;

    @BindView(R.id.view_tips)
    LinearLayout viewTips;

    @Override
    protected void initView() {
        // The tip text comes from the luck_auction section of KsstoreSp's config. If the tip is
        // empty, the text defined in dialog_score_tips stays in place.
        String tips = KsstoreSp.getConfig().getLuck_auction().Integral_Info;
        if (!StringUtils.isEmpty(tips)) {
            tvTips.setText(tips);
        }

        iv_close.setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_score_tips;
    }

    @Override
    protected boolean isMach() {
        return true;
    }
}
