/*
 * Screen for adding or editing a payout account, either a bank card (type 1) or, for any other
 * type, a 支付宝 account. start puts the type and an optional PaymentBean into the Intent. initUi
 * reads them back, builds the title, shows the bank row only for type 1 and prefills the fields
 * from the bean. A tap on confirm runs save, which validates the trimmed inputs and sends one
 * request; on success it posts KSEventBusBean.FGBindPayment on EventBus and closes the screen.
 */
package com.cy8.android.myapplication.fightGroup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.fightGroup.data.PaymentBean;
import com.example.common.widgets.NoDoubleClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;

/**
 * 绑定或修改收款账号: type 1 银行卡(户名、卡号、开户银行), 2 支付宝(姓名、账号); bean 为空时新增, 否则修改
 */
public class FGBalanceWithdrawBindActivity extends BaseActivity {
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.view_bank)
    LinearLayout viewBank;
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * 1 for a bank card; any other value takes the 支付宝 texts and endpoint.
     */
    private int type;
    /**
     * Null when adding; when set, it supplies the prefill values and the id sent with the update.
     */
    private PaymentBean bean;

    public static void start(Context context, int type, PaymentBean bean) {
        Intent intent = new Intent(context, FGBalanceWithdrawBindActivity.class);
        // The bean is read back with getSerializableExtra, so it travels as a Serializable extra.
        intent.putExtra("type", type);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_fg_balance_withdraw_bind;
    }

    @Override
    public void initUi() {
        // A missing extra counts as a bank card.
        type = getIntent().getIntExtra("type", 1);
        bean = (PaymentBean) getIntent().getSerializableExtra("bean");
        // For example, no bean and type 2 gives 绑定支付宝.
        base_title.setDefalutTtitle((bean == null ? "绑定" : "修改") + (type == 1 ? "银行卡" : "支付宝"));
        viewBank.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        etNumber.setHint(type == 1 ? "请输入银行卡号" : "请输入支付宝账号");
        tvStatus.setVisibility(View.GONE);
        if (bean != null) {
            etName.setText(bean.getName());
            etNumber.setText(bean.getNumber());
            etBank.setText(bean.getBank());
            // Status 2 shows the rejection notice; any other status leaves it hidden.
            if (bean.status == 2) {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("审核被驳回，请修改后重新提交");
            }
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Inputs are trimmed first, so text made only of spaces counts as empty.
        String name = etName.getText().toString().trim();
        String number = etNumber.getText().toString().trim();
        String bank = etBank.getText().toString().trim();
        if (name.isEmpty()) {
            showMessage("请输入姓名");
            return;
        }
        if (number.isEmpty()) {
            showMessage(type == 1 ? "请输入银行卡号" : "请输入支付宝账号");
            return;
        }
        // The bank name is checked only for bank cards.
        if (type == 1 && bank.isEmpty()) {
            showMessage("请输入开户银行");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The id is included only when an existing bean is being edited.
        if (bean != null) map.put("id", bean.getId());
        map.put("type", type);
        map.put("name", name);
        map.put("number", number);
        if (type == 1) map.put("bank", bank);
        // Type 1 posts to edit_bank_card and any other type to receivePayments, both with the same
        // map.
        FGApiStore api = RetrofitClient.createApi(FGApiStore.class);
        (type == 1 ? api.edit_bank_card(map) : api.receivePayments(map))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("提交成功");
                        // Posts FGBindPayment so subscribers can react to the saved account, then
                        // the screen finishes.
                        EventBus.getDefault().post(new KSEventBusBean.FGBindPayment());
                        finish();
                    }
                });
    }
}
