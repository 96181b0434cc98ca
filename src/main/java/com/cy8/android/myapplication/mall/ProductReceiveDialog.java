/*
 * Shows a centered prompt whose text, button label and button action all depend on the status
 * given to the constructor. Status 1 leads to IdAuthInfoActivity; every other value leads to
 * SettlementActivity with a null argument. The close icon and the action button both dismiss the
 * dialog first.
 */
package com.cy8.android.myapplication.mall;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.settlement.SettlementActivity;
import com.cy8.android.myapplication.person.IdAuthInfoActivity;

/**
 * 可领取实物的提示: status 1 需先实名认证(去认证), 2 可直接领取(去入驻结算)
 */
public class ProductReceiveDialog extends BaseDialog {
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    /**
     * Fixed at construction, and initView reads it once, so what the dialog shows cannot change
     * after it is created.
     */
    private final int status;

    public ProductReceiveDialog(Context context, int status) {
        super(context, Gravity.CENTER);
        this.status = status;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_product_receive;
    }

    @Override
    protected void initView() {
        tv_content.setText(status == 1 ? "恭喜您获得实物领取资格，请先完成实名认证" : "恭喜您获得实物领取资格，快去领取吧");
        tv_sure.setText(status == 1 ? "去认证" : "去领取");
        iv_close.setOnClickListener(v -> dismiss());
        // The dialog is dismissed before the next screen starts, so it is no longer showing when
        // that screen opens.
        tv_sure.setOnClickListener(v -> {
            dismiss();
            if (status == 1) {
                IdAuthInfoActivity.start(context);
            } else {
                SettlementActivity.start(context, null);
            }
        });
    }
}
