/*
 * Lets the user give coins to another account, identified by an 11-character phone number, after
 * an SMS verification code. toTransferActivity packs the coin config, the balance text and the
 * currency into the intent. initUi unpacks them and picks the display coin name, initData renders
 * the fee, balance and minimum from the config, and initListener wires the inputs. Every text
 * change re-evaluates the submit button, and amount changes also recompute the amount received.
 * Submitting first requires face verification, then posts the parsed amount and, on success, posts
 * refresh events and closes the screen.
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
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.comon.widget.IdentifyCodeTool;
import com.cy8.android.myapplication.login.FaceActivity;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.DoubleUtil;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TransferActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.tv_available)
    TextView tv_balance;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_fee)
    TextView tv_fee;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get_code)
    TextView tv_code;
    @BindView(R.id.bt)
    Button bt;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_coin_name)
    TextView tvCoinName;
    @BindView(R.id.tv_coin_name_1)
    TextView tvCoinName1;

    @Override
    public int getContentLayout() {
        return R.layout.activity_tgtransfer;
    }

    private String amount; // 账户余额
    private CoinConfigData configData;// 币种配置
    private String minAmount;// 最小转账金额
    private String feeStr; // 手续费显示话
    private double fee;// 手续费
    private double inputCount;// 输入的数量
    private String currency;
    private String coinName;
    /**
     * The config travels as a Serializable extra to match the getSerializableExtra cast in initUi.
     * The amount is the balance as ready-made text, which is shown and copied into the amount
     * field unchanged.
     */
    public static void toTransferActivity(Context context, CoinConfigData configData, String amount,String currency) {
        Intent intent = new Intent(context, TransferActivity.class);
        intent.putExtra("configData", configData);
        intent.putExtra("amount", amount);
        intent.putExtra("currency", currency);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        amount = getIntent().getStringExtra("amount");
        configData = (CoinConfigData) getIntent().getSerializableExtra("configData");
        currency=getIntent().getStringExtra("currency");
        tv_name.setText("我要向好友转赠");
        // currency must be present in the intent, since equals is called on it directly; any code
        // other than "tg" is labelled GLC.
        if (currency.equals("tg")){
            coinName="糖果";
        }else {
            coinName="GLC";
        }
    }

    @Override
    public void initData() {
            tvCoinName.setText(coinName);
            tvCoinName1.setText(coinName);
            // minAmount is used here only to build the hint text.
            minAmount = configData.transferUserMin + "";
            fee = configData.transferFee;
            // A fee above 1 is shown as a flat number. A fee of 1 or less is shown as a
            // percentage: 0.05 gives formatDouble(5.0) + "%". A fee of exactly 1 takes the
            // percentage branch.
            if (fee > 1) {
                feeStr = configData.transferFee + "";
            } else {
                feeStr = StringUtils.formatDouble(configData.transferFee * 100) + "%";
            }
            tv_balance.setText("可用:" + amount+" " + coinName);
            tv_fee.setText(feeStr+"");
            et_num.setHint("最小转赠数量" + minAmount+" " + coinName);
    }

    @Override
    public void initListener() {
        tv_code.setOnClickListener(view -> doGetCode());

        // Setting the text fires the amount watcher, so the amount received and the button state
        // update as if the user had typed the balance.
        tv_all.setOnClickListener(view -> et_num.setText(amount));

        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = et_num.getText().toString().trim();
                // These inputs count as zero instead of being parsed: a lone ".", blank text, or
                // text starting with 0 that has no fractional digits, such as "0", "05" or "0.".
                // For "0.", split drops the trailing empty piece, so getIndex returns 0. "0.5" has
                // one fractional digit, so it is parsed as 0.5.
                if (editable.toString().equals(".") || EmptyUtils.isEmpty(editable.toString().trim()) || (s.startsWith("0") && getIndex(s) == 0)) {
                    inputCount = 0;
                } else {
                    // 输入的文字转成double类型
                    inputCount = Double.parseDouble(editable.toString());
                }
                // The amount received is the input minus the fee. With a flat fee of 2, an input
                // of 100 shows 98. With a rate of 0.05, DoubleUtil.mul gives 5 and the field shows
                // 95. The same fee rule as initData decides the branch.
                if (fee > 1) {
                    tv_amount.setText(ConvertUtils.subToTwo(String.valueOf(inputCount - configData.transferFee)));
                } else {
                    double abc = DoubleUtil.mul(inputCount, fee);
                    tv_amount.setText(ConvertUtils.subToTwo(String.valueOf(inputCount - abc)));
                }
                // The button depends on all three fields, so each of the three watchers ends by
                // calling btnStatus.
                btnStatus();
            }
        });

        et_phone.addTextChangedListener(new TextWatcher() {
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

        bt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A cached user whose trade_status is not 1 is sent to face verification in mode 1
                // instead of submitting. commit is not called on that path, so the button has to
                // be pressed again afterwards.
                if (KsstoreSp.getUserBean().getTrade_status() != 1) {
                    showMessage("首次转赠，请进行刷脸认证");
                    FaceActivity.start(mActivity, 1);
                } else {
                    commit();
                }
            }
        });
    }


    /**
     * The button is disabled first and re-enabled only when the phone is non-blank with an
     * untrimmed length of exactly 11, and the amount and code are non-blank. For example, a
     * 10-digit phone keeps it disabled.
     */
    private void btnStatus(){
        String num=et_num.getText().toString();
        String phone=et_phone.getText().toString();
        String code=et_code.getText().toString();
        bt.setEnabled(false);
        if (EmptyUtils.isNotEmpty(phone.trim())&&phone.length()==11&&EmptyUtils.isNotEmpty(num.trim())&&EmptyUtils.isNotEmpty(code.trim())){
            bt.setEnabled(true);
        }
    }

    /**
     * Counts the characters after the first dot: "12.345" gives 3 and "12" gives 0. Only the
     * second piece is measured, so "1.2.3" gives 1. "12." gives 0 because split drops the trailing
     * empty string.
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


    /**
     * 获取验证码
     */
    private void doGetCode() {
        Map<String, Object> map = new HashMap<>();
        // The "transfer" scene separates this code request from the withdraw screen's "withdrawal"
        // scene. The countdown on the get-code view starts only after a successful send.
        map.put("scene", "transfer");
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


    private void commit() {
        Map<String, Object> map = new HashMap<>();
        map.put("currency", currency);
        map.put("phone", et_phone.getText().toString().trim());
        map.put("code", et_code.getText().toString().trim());
        // Sends inputCount, the number parsed by the amount watcher, not the raw text, so an entry
        // of "05" is submitted as 0.
        map.put("num", inputCount);
        RetrofitClient.createApi(ApiStore.class)
                .transfers(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("转赠成功");
                        // Both refresh events are posted before finish, while this screen is still
                        // alive.
                        EventBus.getDefault().post(new KSEventBusBean.RefreshAssetsActivity());
                        EventBus.getDefault().post(new KSEventBusBean.RefreshMyFragment());
                        finish();
                    }

                    @Override
                    protected void onFailure(String msg, final int code) {
                        super.onFailure(msg,code);
                    }
                });
    }
}
