/*
 * Centered dialog that asks how many cards to use, showing the maximum from the constructor in the
 * hint. Confirm parses the text and passes the integer to the callback's use method. Close only
 * dismisses.
 */
package com.cy8.android.myapplication.mall.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.inter_face.StoreUpgradeCardInterface;
import com.hjq.toast.ToastUtils;

public class StoreUpgradeCardUseDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Used only in the hint text and not checked against the entered count.
     */
    private int amount;
    private StoreUpgradeCardInterface useInterface;

    public StoreUpgradeCardUseDialog(Context context, int amount, StoreUpgradeCardInterface useInterface) {
        super(context, Gravity.CENTER);
        this.useInterface = useInterface;
        this.amount = amount;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_store_upgrade_card_use;
    }


    @Override
    protected void initView() {
        tvConfirm.setOnClickListener(this);
        // With amount 5, the hint reads "请输入使用数量最多使用5张".
        etNum.setHint("请输入使用数量最多使用" + amount + "张");
        ivClose.setOnClickListener(view -> {
            dismiss();
        });
    }


    @Override
    public void onClick(View view) {
        String s = etNum.getText().toString();
        // Empty input shows a toast and never reaches the callback.
        if (TextUtils.isEmpty(s)) {
            ToastUtils.show("请输入赠送数量");
            return;
        }
        // Text that does not fit in an int is reported and not passed on.
        int count;
        try {
            count = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            ToastUtils.show("请输入赠送数量");
            return;
        }
        // Any int that parses, including zero or a negative value, goes through unchanged, and the
        // dialog stays open.
        useInterface.use(count);
    }
}
