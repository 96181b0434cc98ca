/*
 * Lets the user withdraw GLC to a typed address after an SMS verification code. starter passes the
 * balance text and the coin config. initUi renders the fee, minimum, balance and instruction text
 * from the config, and initListener wires the inputs. Amount changes recompute the net amount
 * shown, and any field change re-evaluates the submit button. Submitting requires face
 * verification until the user's status allows it; it then posts the withdrawal and closes the
 * screen on success.
 */
package com.cy8.android.myapplication.person.assets;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.cy8.android.myapplication.bean.Withdrawals;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.comon.widget.IdentifyCodeTool;
import com.cy8.android.myapplication.login.FaceActivity;
import com.example.common.tool.MoneyTextWatcher;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.DoubleUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WithdrawActivity extends BaseActivity {
    /**
     * The balance text from the intent; it is shown as available and copied into the amount field
     * by the all button.
     */
    private String count = "";
    String currency="glc";
    /**
     * count is shown and copied verbatim into the amount field. The config is sent as a
     * Serializable extra and cast back in initUi.
     */
    public static void starter(Context context, String count, CoinConfigData coinConfigData) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra("count", count);
        intent.putExtra("configData", coinConfigData);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_num)
    EditText etCount;
    @BindView(R.id.tv_available)
    TextView tv_available;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get_code)
    TextView tv_code;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.bt_withdraw)
    Button btWithdraw;
    @BindView(R.id.tv_fee)
    TextView tv_fee;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    private double userMin;
    String qrcode_path;
    private double shouxufei;
    private double inputCount;// 输入的数量
    private CoinConfigData configData;// 币种配置
    private String type;

    @Override
    public void initUi() {
        count = getIntent().getStringExtra("count");
        configData = (CoinConfigData) getIntent().getSerializableExtra("configData");
        // The config extra is required, because its fields are read here without a check.
        shouxufei = configData.withdrawalFee;
        String feeStr;
        // The same rule as the transfer fee: a fee above 1 is a flat amount. A fee of 1 or less is
        // a fraction, printed from the raw double, so 0.5 shows as "50.0%".
        if (shouxufei > 1) {
            feeStr = shouxufei + "";
        } else {
            feeStr = DoubleUtil.mul(shouxufei, 100) + "%";
        }
        tv_fee.setText(feeStr + "");
        // userMin only feeds the hint text.
        userMin = configData.withdrawalUserMin;
        etCount.setHint("最小提现数量" + userMin + " GLC");
        tv_available.setText("可用：" + count + " GLC");
        tv_name.setText("我要提出 GLC");
        tv_content.setText("温馨提示：\n" + configData.withdrawalInstr);
    }

    @Override
    public void initData() {


    }

    private void commit() {
        Map<String, Object> map = new HashMap<>();
        // inputCount is the number parsed by the amount watcher, so "0." or "07" is submitted as
        // 0.
        map.put("num", inputCount);
        map.put("address", et_address.getText().toString().trim());
        map.put("code", et_code.getText().toString().trim());
        RetrofitClient.createApi(ApiStore.class)
                .postwithdrawal(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Withdrawals>(rxManager) {
                    @Override
                    protected void onSuccess(Withdrawals o) {
                        // The refresh events go out before the message and finish.
                        EventBus.getDefault().post(new KSEventBusBean.RefreshAssetsActivity());
                        EventBus.getDefault().post(new KSEventBusBean.RefreshMyFragment());
                        showMessage("提出成功，等待审核");
                        finish();
                    }

                    @Override
                    protected void onFailure(String msg, final int code) {
                        super.onFailure(msg,code);
                    }
                });
    }

    @Override
    public void initListener() {
        etCount.addTextChangedListener(new MoneyTextWatcher(etCount, 2, new MoneyTextWatcher.AfterTextChanged() {
            @Override
            public void OnAfterTextChanged(Editable s) {
                // These inputs count as zero: a lone ".", blank text, or a leading 0 with no
                // fractional digits, such as "0", "07" or "0.". Anything else is parsed as a
                // double.
                if (s.toString().equals(".") || EmptyUtils.isEmpty(s.toString().trim()) || (etCount.getText().toString().trim().startsWith("0") && getIndex(etCount.getText().toString().trim()) == 0)) {
                    inputCount = 0;
                } else {
                    // 输入的文字转成double类型
                    inputCount = Double.parseDouble(s.toString());
                }
                // The net amount is the input minus the fee. With a flat fee of 3, an input of 50
                // shows 47. With a rate of 0.02, DoubleUtil.mul gives 1, so an input of 50 shows
                // 49.
                if (shouxufei > 1) {
                    tv_amount.setText(ConvertUtils.subToTwo(String.valueOf(inputCount - shouxufei)));
                } else {

                    double abc = DoubleUtil.mul(inputCount, shouxufei);
                    tv_amount.setText(ConvertUtils.subToTwo(String.valueOf(inputCount - abc)));
                }
                btnStatus();
            }
        }));


        et_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                btnStatus();
            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                btnStatus();
            }
        });

        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText fires the amount watcher, so the net amount and the button update.
                // Moving the selection to the end of the trimmed text puts the cursor after the
                // inserted balance.
                etCount.setText(count);
                etCount.setSelection(etCount.getText().toString().trim().length());
            }
        });

        btWithdraw.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // This checks senior_status, not the trade_status used by the transfer screen, and
                // opens face verification in mode 2. commit is skipped on that path.
                if (KsstoreSp.getUserBean().getSenior_status() != 1) {
                    showMessage("GLC首次提出，请进行刷脸认证");
                    FaceActivity.start(mActivity, 2);
                } else {
                    commit();
                }
            }
        });

        tv_code.setOnClickListener(view -> doGetCode());

    }

    /**
     * 获取验证码
     */
    private void doGetCode() {
        Map<String, Object> map = new HashMap<>();
        // The "withdrawal" scene separates this code request from the transfer screen's "transfer"
        // scene.
        map.put("scene", "withdrawal");
        RetrofitClient.createApi(ApiStore.class)
                .getVerifyCode(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("验证码已经发送到您的手机");
                        IdentifyCodeTool.startTime(tv_code);
                    }
                });
    }

    /**
     * There is no phone rule here. The amount, code and address each only need non-empty untrimmed
     * text.
     */
    private void btnStatus() {
        String num = etCount.getText().toString();
        String code = et_code.getText().toString();
        String address = et_address.getText().toString();
        btWithdraw.setEnabled(false);
        if (EmptyUtils.isNotEmpty(num) && EmptyUtils.isNotEmpty(code) && EmptyUtils.isNotEmpty(address)) {
            btWithdraw.setEnabled(true);
        }
    }

    /**
     * Returns the number of characters after the first dot, as in the transfer screen: "3.14"
     * gives 2, while "3" and "3." give 0.
     */
    public static int getIndex(String num) {
        String[] names = num.split("[.]");
        if (names.length == 1) {
            return 0;
        } else {
            char[] chars = names[1].toCharArray();
            return chars.length;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_withdraw;
    }
}
