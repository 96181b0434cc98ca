/*
 * Bottom-anchored payment picker with a WeChat option and an Alipay option. payType records the
 * choice, and each row's click swaps the check icons between the two rows. The confirm button
 * opens BindSuccessActivity.
 */
package com.cy8.android.myapplication.mall.maker;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;

public class MakerPayDialog extends BaseDialog {

    @BindView(R.id.iv_wechat_status)
    ImageView ivWechatStatus;
    @BindView(R.id.view_wechat)
    RelativeLayout viewWechat;
    @BindView(R.id.iv_ali_status)
    ImageView ivAliStatus;
    @BindView(R.id.view_ali)
    RelativeLayout viewAli;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    /**
     * Holds either "wxpay" or "alipay". It starts on WeChat.
     */
    private String payType = "wxpay";

    public MakerPayDialog(@NonNull Context context) {
        super(context, Gravity.BOTTOM);
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_maker_pay;
    }

    @Override
    protected void initView() {
        viewAli.setOnClickListener(view -> {
            // Clicking the row that is already selected returns early, so the icons are not reset.
            if (payType.equals("alipay")) {
                return;
            }
            payType = "alipay";
            ivAliStatus.setImageResource(R.drawable.ic_friend_check);
            ivWechatStatus.setImageResource(R.drawable.ic_friend_uncheck);
        });
        viewWechat.setOnClickListener(view -> {
            // Same guard for the WeChat row. The two listeners mirror each other, so exactly one
            // row shows the checked icon.
            if (payType.equals("wxpay")) {
                return;
            }
            payType = "wxpay";
            ivWechatStatus.setImageResource(R.drawable.ic_friend_check);
            ivAliStatus.setImageResource(R.drawable.ic_friend_uncheck);
        });
        tv_sure.setOnClickListener(v -> {
            // Confirm starts BindSuccessActivity using the dialog's context.
            BindSuccessActivity.start(context);
        });
    }
}
