/*
 * Runs a recharge flow. The user enters an amount and a verification code, picks WeChat Pay or
 * Alipay, and the server returns payment data that PayUtils passes to the chosen provider. While
 * the user types, the amount is converted to a price using the rate in the CoinConfigData given at
 * start. The activity registers as a pay listener in initUi and unregisters in onDestroy. Success
 * posts an assets refresh event and closes the screen.
 */
package com.cy8.android.myapplication.person.assets;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.CoinConfigData;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.widget.IdentifyCodeTool;
import com.example.common.pay.CashCollectionBean;
import com.example.common.pay.PayListenerUtils;
import com.example.common.pay.PayResultListener;
import com.example.common.pay.PayUtils;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.DoubleUtil;
import com.example.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RechargeBDActivity extends BaseActivity implements PayResultListener {

    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.tv_need_pay)
    TextView tv_need_pay;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.view_wechat)
    RelativeLayout viewWechat;
    @BindView(R.id.view_ali)
    RelativeLayout viewAli;
    @BindView(R.id.iv_wechat_status)
    ImageView ivWechatStatus;
    @BindView(R.id.iv_ali_status)
    ImageView ivAliStatus;
    /**
     * Read from the launching intent in initUi. Its rate and minimum are used without null checks,
     * so the screen must be opened with this extra, as start does.
     */
    private CoinConfigData configData;

    /**
     * Holds "wxpay" or "alipay". It is sent to the server as pay_type and picks the PayUtils
     * channel on success.
     */
    private String payType = "wxpay";

    public static void start(Context context, CoinConfigData configData) {
        Intent intent = new Intent(context, RechargeBDActivity.class);
        intent.putExtra("configData", configData);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        configData = (CoinConfigData) getIntent().getSerializableExtra("configData");
        // Registered here and removed in onDestroy, so pay results reach onPaySuccess, onPayError
        // and onPayCancel only while the activity exists.
        PayListenerUtils.getInstance(this).addListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Selecting the method that is already active returns early. Otherwise the field and both
        // check icons change together, so the icons always match payType.
        viewAli.setOnClickListener(v -> {
            if (payType.equals("alipay")) {
                return;
            }
            payType = "alipay";
            ivAliStatus.setImageResource(R.drawable.ic_friend_check);
            ivWechatStatus.setImageResource(R.drawable.ic_friend_uncheck);
        });
        viewWechat.setOnClickListener(v -> {
            if (payType.equals("wxpay")) {
                return;
            }
            payType = "wxpay";
            ivWechatStatus.setImageResource(R.drawable.ic_friend_check);
            ivAliStatus.setImageResource(R.drawable.ic_friend_uncheck);
        });

        tv_get_code.setOnClickListener(v -> {
            doGetCode();
        });

        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Price is the amount times configData.tobl, computed with DoubleUtil.mul and shown
            // through format2. For example, "10" with a tobl of 0.5 gives 5.0 before formatting.
            // Empty or unparseable text shows "0.00".
            @Override
            public void afterTextChanged(Editable s) {
                // Runs before the early returns, so clearing the field still disables the button.
                btnStatus();
                String needDou = et_num.getText().toString().trim();
                if (EmptyUtils.isEmpty(needDou)) {
                    tv_need_pay.setText("0.00");
                    return;
                }
                try {
                    double tobl = DoubleUtil.mul(Double.parseDouble(needDou), configData.tobl);
                    tv_need_pay.setText(StringUtils.format2(tobl));
                } catch (NumberFormatException e) {
                    tv_need_pay.setText("0.00");
                }
            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                btnStatus();
            }
        });

        btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String num = et_num.getText().toString().trim();
                // Checks the trimmed text, while btnStatus checks the untrimmed text. An amount
                // made only of spaces therefore enables the button but is rejected here.
                if (!StringUtils.isNumber(num)) {
                    showMessage("请输入正确的充值数量");
                    return;
                }
                // Compared as a double, so "0.5" against a minimum of 1 is rejected and the
                // message shows the minimum.
                if (Double.valueOf(num) < configData.rechargeUserMin) {
                    showMessage("充值数量不能小于" + configData.rechargeUserMin);
                    return;
                }
                recharge();
            }
        });
    }

    /**
     * Disables the button first and enables it again only when both fields are non-empty. The code
     * gets no other check.
     */
    private void btnStatus() {
        String needDou = et_num.getText().toString();
        String code = et_code.getText().toString();
        btn.setEnabled(false);
        if (EmptyUtils.isNotEmpty(needDou) &&
                EmptyUtils.isNotEmpty(code)) {
            btn.setEnabled(true);
        }
    }

    /**
     * Sends the trimmed amount, the code and payType as a JSON body. The returned
     * CashCollectionBean goes unchanged to PayUtils.pay.
     */
    private void recharge() {
        Map<String, Object> params = new HashMap<>();
        params.put("num", et_num.getText().toString().trim());
        params.put("code", et_code.getText().toString().trim());
        params.put("pay_type", payType);

        RetrofitClient.createApi(ApiStore.class).rechargeBD(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<CashCollectionBean>(rxManager) {
                    @Override
                    protected void onSuccess(CashCollectionBean cashCollectionBean) {
                        // Channel 1 is used for wxpay and 2 for any other value, which the click
                        // handlers limit to alipay. getInstance is called with the activity before
                        // each static pay call.
                        if (payType.equals("wxpay")) {
                            PayUtils.getInstance(mActivity);
                            PayUtils.pay(1, cashCollectionBean);
                        } else {
                            PayUtils.getInstance(mActivity);
                            PayUtils.pay(2, cashCollectionBean);
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                    }
                });
    }


    /**
     * Asks for a code for the "recharge" scene. On success IdentifyCodeTool starts a countdown on
     * tv_get_code.
     */
    private void doGetCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("scene", "recharge");
        RetrofitClient.createApi(ApiStore.class).getVerifyCode(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("验证码已经发送到您的手机");
                        IdentifyCodeTool.startTime(tv_get_code);
                    }
                });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_recharge_bd;
    }

    @Override
    public void onPaySuccess() {
        showMessage("支付成功");
        EventBus.getDefault().post(new KSEventBusBean.RefreshAssetsActivity());
        finish();
    }

    @Override
    public void onPayError() {
        showError("支付失败");
    }

    @Override
    public void onPayCancel() {
        showError("交易取消");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayListenerUtils.getInstance(this).removeListener(this);
    }
}
