/*
 * A centered dialog that reads a friend's uid and a card count from two text fields, parses both
 * as int, and passes them to the StoreUpgradeCardInterface callback. It sends no request and does
 * not close itself on confirm; the callback decides what happens next. The amount given at
 * construction appears only in the count field's hint.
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

public class StoreUpgradeCardGiveDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private StoreUpgradeCardInterface giveInterface;
    /**
     * This value only fills the hint text. The limit itself is not checked here but by the
     * callback's give method.
     */
    private int amount = 0;

    public StoreUpgradeCardGiveDialog(Context context, int amount, StoreUpgradeCardInterface giveInterface) {
        super(context, Gravity.CENTER);
        this.giveInterface = giveInterface;
        this.amount = amount;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_store_upgrade_card_give;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected void initView() {
        tvConfirm.setOnClickListener(this);
        etNum.setHint("请输入赠送数量最多使用"+amount+"张");
        ivClose.setOnClickListener(v -> dismiss());
    }

    /**
     * The uid is checked before the count, so when both fields are empty only the uid toast
     * appears. Both values must pass the empty check and the parse before give is called.
     */
    @Override
    public void onClick(View v) {
        String id = etId.getText().toString();
        String num = etNum.getText().toString();
        if (TextUtils.isEmpty(id)) {
            ToastUtils.show("请输入好友uid账号");
            return;
        }

        if (TextUtils.isEmpty(num)) {
            ToastUtils.show("请输入赠送数量");
            return;
        }

        // Text that is not a whole number or does not fit in an int is reported and not passed on.
        int friendId;
        try {
            friendId = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            ToastUtils.show("请输入好友uid账号");
            return;
        }
        int count;
        try {
            count = Integer.parseInt(num);
        } catch (NumberFormatException e) {
            ToastUtils.show("请输入赠送数量");
            return;
        }
        giveInterface.give(friendId, count);
    }
}
