/*
 * Shows a centered confirmation dialog with a price and two buttons. Cancel only dismisses; the
 * pay button runs the OnClick callback, if set, and then dismisses.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;

import butterknife.BindView;

/**
 * 升级小店支付确认: 显示金额, 立即支付回调后关闭
 */
public class PayProductDialog extends BaseDialog {
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    private OnClick onClick;

    public PayProductDialog(Context context) {
        super(context, Gravity.CENTER);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public void setPrice(String price) {
        // tv_price is used without a null check, so this must be called after the views are bound.
        // A price of "99.00" shows as ¥99.00.
        tv_price.setText("¥" + price);
    }

    @Override
    protected void initView() {
        tv_cancel.setOnClickListener(v -> dismiss());
        tv_sure.setOnClickListener(v -> {
            if (onClick != null) onClick.onClick();
            dismiss();
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_pay_product;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    public interface OnClick {
        void onClick();
    }
}
