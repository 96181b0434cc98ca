/*
 * Bottom sheet that confirms a balance withdrawal (type 1) or transfer (type 2). It shows the
 * amount and a fee computed from CoinConfigData, and returns the entered code through OnClick. For
 * type 1 the code row is shown, a code must be entered before confirm, and the send-code button
 * asks the server for a code and starts a countdown on that button. Confirm passes whatever code
 * was entered to the callback and then dismisses.
 */
package com.cy8.android.myapplication.fightGroup.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.CoinConfigData;
import com.cy8.android.myapplication.comon.widget.IdentifyCodeTool;
import com.example.common.utils.DoubleUtil;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class FGBalanceWithdrawDialog extends BaseDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.view_line)
    View viewLine;

    @BindView(R.id.tv_amount)
    TextView tvAmount;

    @BindView(R.id.tv_fee)
    TextView tvFee;

    @BindView(R.id.view_line_1)
    View viewLine1;

    @BindView(R.id.view_code)
    LinearLayout viewCode;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.tv_send_code)
    TextView tvSendCode;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private String amount;
    private CoinConfigData configData;
    private OnClick onClick;
    /**
     * Type 1 means withdrawal, with a code and withdrawal fees. Type 2 means transfer, with
     * transfer fees. Any other type shows no fee text and needs no code.
     */
    private int type;

    /**
     * amount must be numeric text whenever data is non-null, because initView parses it with
     * Double.valueOf to compute the fee.
     */
    public FGBalanceWithdrawDialog(@NonNull Context context, String amount, CoinConfigData data, OnClick onClick, int type) {
        super(context, Gravity.BOTTOM);
        this.amount = amount;
        this.configData = data;
        this.onClick = onClick;
        this.type = type;
    }

    @Override
    protected void initView() {
        ivClose.setOnClickListener(v -> dismiss());

        tvConfirm.setOnClickListener(v -> {
            String code = etCode.getText().toString();
            // Only type 1 requires a code. Other types confirm with whatever the field holds,
            // which may be empty.
            if (type == 1 && StringUtils.isEmpty(code)) {
                ToastUtils.show("请输入验证码");
                return;
            }
            onClick.onClick(code);
            dismiss();
        });

        // The code input row and its divider are made visible only for withdrawals.
        if (type == 1) {
            viewCode.setVisibility(View.VISIBLE);
            viewLine1.setVisibility(View.VISIBLE);
        }

        // The amount is shown exactly as passed in, with no formatting.
        tvAmount.setText(amount);
        if (configData != null) {
            if (type == 1) {
                //提现手续费
                double fee = DoubleUtil.mul(Double.valueOf(amount), configData.withdrawalFee) + configData.extrFee;
                tvFee.setText("手续费" + fee + "元");
            } else if (type == 2) {
                //转账手续费
                double fee = DoubleUtil.mul(Double.valueOf(amount), configData.transferFee) + configData.stobFee;
                tvFee.setText("手续费" + fee + "元");
            }
        }

        tvSendCode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doGetCode();
            }
        });
    }

    private void doGetCode() {
        Map<String, Object> params = new HashMap<>();
        // The scene value is fixed here and does not change with type.
        params.put("scene", "cnywithdrawal");
        RetrofitClient.createApi(ApiStore.class)
                .getVerifyCode(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(context,false))
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastUtils.show("验证码已经发送到您的手机");
                        IdentifyCodeTool.startTimeRed(tvSendCode);
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_fight_group_balance_withdraw;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    /**
     * Receives the entered code when the user confirms. The dialog dismisses itself right after
     * this call.
     */
    public interface OnClick {
        void onClick(String code);
    }
}
