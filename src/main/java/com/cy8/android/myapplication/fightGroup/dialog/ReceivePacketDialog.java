/*
 * Centered dialog that shows one amount with a yen sign and closes on confirm; it keeps the bean
 * from its constructor and reads it in initView.
 */
package com.cy8.android.myapplication.fightGroup.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.fightGroup.data.ReceiveRedPacketBean;

import butterknife.BindView;

/**
 * 领取红包结果: 显示本次领取的红包总额
 */
public class ReceivePacketDialog extends BaseDialog {
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private final ReceiveRedPacketBean bean;

    public ReceivePacketDialog(Context context, ReceiveRedPacketBean bean) {
        super(context, Gravity.CENTER);
        this.bean = bean;
    }

    @Override
    protected void initView() {
        // A null bean or null total shows ¥0.00; otherwise the total string is shown as given,
        // with no formatting.
        tvAmount.setText("¥" + (bean == null || bean.getTotal_amount() == null ? "0.00" : bean.getTotal_amount()));
        tvConfirm.setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_receive_packet;
    }
}
