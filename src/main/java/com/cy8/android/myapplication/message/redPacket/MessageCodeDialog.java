/*
 * Centered dialog holding a PayPwdEditText for entering a payment code. When input is complete,
 * the entered string is kept in pswStr.
 */
package com.cy8.android.myapplication.message.redPacket;

import android.content.Context;
import android.view.Gravity;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.example.common.widgets.PayPwdEditText;

/**
 * 支付密码
 */
public class MessageCodeDialog extends BaseDialog {

    private Context context;
    private String pswStr;
    private OnBtnClick onBtnClick;
    @BindView(R.id.et_code)
    PayPwdEditText et_code;

    @Override
    protected int getContentView() {
        return R.layout.dialog_message_code;
    }

    public MessageCodeDialog(Context context) {
        super(context, Gravity.CENTER);
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected void initView() {
        // Styles the code field before the completion listener is attached.
        et_code.initStyle(R.drawable.bg_psw_code_2, 6, 0.33f, R.color.color_eee, R.color.color_333333, 20);
        et_code.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) { //密码输入完成的监听
                // Overwritten on each completed entry, so it holds the latest full code; it stays
                // null until the first completion.
                pswStr = str;
            }
        });
    }

    /**
     * Callback contract for handing the entered code to a caller.
     */
    public interface OnBtnClick {
        void onClick(String pswStr);
    }

}
