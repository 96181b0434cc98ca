/*
 * Converts the user's balance of one currency into another currency that the server config allows.
 * starter passes the config, the source currency code and the balance as extras. initUi labels the
 * source, shows only targets whose switch is "on" and selects the first of them. Choosing a target
 * sets toName, fee, scale and dcurrency. Edits to the amount or code fields recompute the received
 * amount and decide whether the button is enabled. The button asks for confirmation, then commit
 * posts the exchange; on success it posts refresh events and closes. Separately, tv_code requests
 * a verification code for the "exchange" scene.
 */
package com.cy8.android.myapplication.person.assets;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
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
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.example.common.tool.MoneyTextWatcher;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.DoubleUtil;
import com.example.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ExchangeActivity extends BaseActivity {


    @BindView(R.id.tv_from_name)
    TextView tv_from_name;
    @BindView(R.id.tv_to_name)
    TextView tv_to_name;
    @BindView(R.id.et_num)
    EditText etCount;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_fee_name)
    TextView tv_fee_name;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_account_name)
    TextView tv_account_name;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_available)
    TextView tv_available;
    @BindView(R.id.view_exchange)
    HorizontalScrollView view_exchange;
    @BindView(R.id.tv_exchange_candy)
    TextView tv_exchange_candy;
    @BindView(R.id.tv_exchange_glc)
    TextView tv_exchange_glc;
    @BindView(R.id.tv_exchange_bl)
    TextView tv_exchange_bl;
    @BindView(R.id.tv_exchange_cc)
    TextView tv_exchange_cc;
    @BindView(R.id.tv_exchange_ld)
    TextView tv_exchange_ld;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get_code)
    TextView tv_code;
    /**
     * currency is the source code and dcurrency is the selected target code, sent as "currency"
     * and "dcurrency". count is the balance string; setNum parses it as a double, so it must be
     * numeric.
     */
    private String currency, count, fromName, toName, dcurrency;
    private CoinConfigData configData;
    /**
     * changeCoin displays this as a percentage: a fee of 0.005 is passed to format2 as 0.5 and
     * shown with "%".
     */
    private double fee = 0; // 费率
    private double min = 0; // 最小转出
    private int exchangeType = 0;

    private boolean isExchangeCandy = true;
    private boolean isExchangeBl = true;
    /**
     * Set once a target has been selected in initUi, so later enabled switches only make their tab
     * visible.
     */
    private boolean isFirst = false;

    /**
     * balanceCurrency is stored under the "count" extra, which initUi reads as the available
     * balance.
     */
    public static void starter(Context context, CoinConfigData configData, String currency, String balanceCurrency) {
        Intent intent = new Intent(context, ExchangeActivity.class);
        intent.putExtra("configData", configData);
        intent.putExtra("currency", currency);
        intent.putExtra("count", balanceCurrency);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_exchange;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUi() {
        count = getIntent().getStringExtra("count");// 余额
        currency = getIntent().getStringExtra("currency");
        configData = (CoinConfigData) getIntent().getSerializableExtra("configData");
        // currency must be non-null. "glc", "tg", "cc" and "ld" have their own labels, and any
        // other code gets the BD label.
        if (currency.equals("glc")) {
            fromName = "GLC";
        } else if (currency.equals("tg")) {
            fromName = "糖果";
        } else if (currency.equals("cc")) {
            fromName = "CC";
        } else if (currency.equals("ld")) {
            fromName = "0豆";
        } else {
            fromName = "BD(8豆)";
        }

        // the first enabled target currency becomes the selected one
        if (configData.totgSwitch.equals("on")) {
            tv_exchange_candy.setVisibility(View.VISIBLE);
            // The switch fields are compared with equals, so each must be non-null in the passed
            // config.
            isFirst = true;
            checkTg();
        } else {
            tv_exchange_candy.setVisibility(View.GONE);
        }
        // The remaining blocks follow the same rule: with totg off and toglc and tobl on, GLC is
        // highlighted and selected, while BD is only made visible.
        if (configData.toglcSwitch.equals("on")) {
            if (!isFirst) {
                tv_exchange_glc.setBackgroundResource(R.drawable.assets_exchange_price);
                tv_exchange_glc.setTextColor(getResources().getColor(R.color.price_color));
                isFirst = true;
                checkGlc();
            }
            tv_exchange_glc.setVisibility(View.VISIBLE);
        } else {
            tv_exchange_glc.setVisibility(View.GONE);
        }
        if (configData.toblSwitch.equals("on")) {
            if (!isFirst) {
                isFirst = true;
                tv_exchange_bl.setBackgroundResource(R.drawable.assets_exchange_price);
                tv_exchange_bl.setTextColor(getResources().getColor(R.color.price_color));
                checkBd();
            }
            tv_exchange_bl.setVisibility(View.VISIBLE);
        } else {
            tv_exchange_bl.setVisibility(View.GONE);
        }
        if (configData.toccSwitch.equals("on")) {
            if (!isFirst) {
                isFirst = true;
                tv_exchange_cc.setBackgroundResource(R.drawable.assets_exchange_price);
                tv_exchange_cc.setTextColor(getResources().getColor(R.color.price_color));
                checkCc();
            }
            tv_exchange_cc.setVisibility(View.VISIBLE);
        } else {
            tv_exchange_cc.setVisibility(View.GONE);
        }
        if (configData.toldSwitch.equals("on")) {
            if (!isFirst) {
                isFirst = true;
                tv_exchange_ld.setBackgroundResource(R.drawable.assets_exchange_price);
                tv_exchange_ld.setTextColor(getResources().getColor(R.color.price_color));
                checkLd();
            }
            tv_exchange_ld.setVisibility(View.VISIBLE);
        } else {
            tv_exchange_ld.setVisibility(View.GONE);
        }

        // If no switch is "on", no check method runs, so toName stays null and fee and scale stay
        // 0.
        tv_from_name.setText(fromName);
        tv_available.setText("可用：" + count + " " + fromName);
        etCount.setHint("请输入" + fromName + "数量");
        tv_fee_name.setText(fromName);
        // Runs after the selection above, so the target labels and fee match the chosen target.
        changeCoin();
    }

    private void changeCoin() {
        tv_to_name.setText(toName);
        tv_account_name.setText(toName);
        tvFee.setText(StringUtils.format2(Double.valueOf(fee * 100.0)) + "%");
    }

    /**
     * Indexes 1 to 5 are candy, GLC, BD, CC and 0-bean, in that order. The matching tab gets the
     * price style and every other tab the gray style. An index outside 1 to 5 grays them all.
     */
    private void changeBtnColor(int index) {
        if (index == 1) {
            tv_exchange_candy.setBackgroundResource(R.drawable.assets_exchange_price);
            tv_exchange_candy.setTextColor(getResources().getColor(R.color.price_color));
        } else {
            tv_exchange_candy.setBackgroundResource(R.drawable.assets_exchange_gray);
            tv_exchange_candy.setTextColor(getResources().getColor(R.color.color_cccccc));
        }
        if (index == 2) {
            tv_exchange_glc.setBackgroundResource(R.drawable.assets_exchange_price);
            tv_exchange_glc.setTextColor(getResources().getColor(R.color.price_color));
        } else {
            tv_exchange_glc.setBackgroundResource(R.drawable.assets_exchange_gray);
            tv_exchange_glc.setTextColor(getResources().getColor(R.color.color_cccccc));
        }
        if (index == 3) {
            tv_exchange_bl.setBackgroundResource(R.drawable.assets_exchange_price);
            tv_exchange_bl.setTextColor(getResources().getColor(R.color.price_color));
        } else {
            tv_exchange_bl.setBackgroundResource(R.drawable.assets_exchange_gray);
            tv_exchange_bl.setTextColor(getResources().getColor(R.color.color_cccccc));
        }

        if (index == 4) {
            tv_exchange_cc.setBackgroundResource(R.drawable.assets_exchange_price);
            tv_exchange_cc.setTextColor(getResources().getColor(R.color.price_color));
        } else {
            tv_exchange_cc.setBackgroundResource(R.drawable.assets_exchange_gray);
            tv_exchange_cc.setTextColor(getResources().getColor(R.color.color_cccccc));
        }

        if (index == 5) {
            tv_exchange_ld.setBackgroundResource(R.drawable.assets_exchange_price);
            tv_exchange_ld.setTextColor(getResources().getColor(R.color.price_color));
        } else {
            tv_exchange_ld.setBackgroundResource(R.drawable.assets_exchange_gray);
            tv_exchange_ld.setTextColor(getResources().getColor(R.color.color_cccccc));
        }

    }

    /**
     * The check methods change only the selection state and the title. Callers run changeCoin for
     * the labels, and tv_amount is recomputed only on the next edit of the amount or code field.
     */
    private void checkTg() {
        toName = "糖果";
        fee = configData.totgFee;
        scale = configData.totg;
        dcurrency = "tg";
        tv_name.setText("我要兑换糖果");
    }

    private void checkGlc() {
        toName = "GLC";
        fee = configData.toglcFee;
        scale = configData.toglc;
        dcurrency = "glc";
        tv_name.setText("我要兑换GLC");
    }

    private void checkBd() {
        toName = "BD(8豆)";
        fee = configData.toblFee;
        scale = configData.tobl;
        dcurrency = "bl";
        tv_name.setText("我要兑换BD(8豆)");
    }

    private void checkLd() {
        toName = "0豆";
        fee = configData.toldFee;
        scale = configData.told;
        dcurrency = "ld";
        tv_name.setText("我要兑换0豆");
    }

    private void checkCc() {
        toName = "CC";
        fee = configData.toccFee;
        scale = configData.tocc;
        dcurrency = "cc";
        tv_name.setText("我要兑换CC");
    }

    @Override
    public void initListener() {
        // Each tab click runs the same three steps in this order: set the target state, restyle
        // the tabs, then refresh the labels that depend on the target.
        tv_exchange_candy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                checkTg();
                changeBtnColor(1);
                changeCoin();
            }
        });
        tv_exchange_glc.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                checkGlc();
                changeBtnColor(2);
                changeCoin();
            }
        });
        tv_exchange_bl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                checkBd();
                changeBtnColor(3);
                changeCoin();
            }
        });
        tv_exchange_cc.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                checkCc();
                changeBtnColor(4);
                changeCoin();
            }
        });
        tv_exchange_ld.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                checkLd();
                changeBtnColor(5);
                changeCoin();
            }
        });


        // Fills in the full balance string. setText fires the amount watcher, which recomputes the
        // received amount and the button state.
        tv_all.setOnClickListener(view -> {
            etCount.setText(count);
        });

        etCount.addTextChangedListener(new MoneyTextWatcher(etCount, 2, new MoneyTextWatcher.AfterTextChanged() {
            @Override
            public void OnAfterTextChanged(Editable editable) {
                String num = etCount.getText().toString().trim();
                // An input of ".", an empty input, or one starting with "0" for which
                // WithdrawActivity.getIndex returns 0 counts as 0.
                if (num.equals(".") || EmptyUtils.isEmpty(num)
                        || (num.startsWith("0") && WithdrawActivity.getIndex(etCount.getText().toString().trim()) == 0)) {
                    inputCount = 0;
                } else {
                    inputCount = Double.parseDouble(num);
                }
                // Example: input 100, fee 0.01, scale 2 gives fees 1 and money (100 − 1) × 2 =
                // 198.
                double fees = DoubleUtil.mul(inputCount, fee);
                double money = (inputCount - fees) * scale;
                tv_amount.setText(ConvertUtils.formatDouble(money));
                // setNum repeats the parse and calculation, then updates the button.
                setNum();
            }
        }));

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Code edits change no amounts; they only re-check whether the button may be
                // enabled.
                setNum();
            }
        });

        btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // commit runs only from the dialog's confirm action, and the dialog texts are
                // filled after show().
                CommonTipDialog tipDialog = new CommonTipDialog(mActivity);
                tipDialog.setOnClick(() -> {
                    commit();
                });
                tipDialog.show();
                tipDialog.setInfoTxt("当前为" + fromName + "兑换" + toName + ",确认兑换吗？");
                tipDialog.setGiveUpTxt("取消");
                tipDialog.setContinueTxt("确定");
            }
        });

        tv_code.setOnClickListener(view -> doGetCode());
    }


    /**
     * Sends the inputCount last parsed by a text watcher, not a fresh read of the field, together
     * with the code and both currency codes as a JSON body. On success it posts
     * RefreshAssetsActivity, which makes AssetsListFragment reload from offset 0, and
     * RefreshMyFragment, then closes. On failure the base observer handles the error and the
     * screen stays open.
     */
    private void commit() {
        Map<String, Object> map = new HashMap<>();
        map.put("code", et_code.getText().toString().trim());
        map.put("num", inputCount);
        map.put("currency", currency);
        map.put("dcurrency", dcurrency);
        RetrofitClient.createApi(ApiStore.class)
                .exchange(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.<Object>requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object commonBean) {
                        showMessage("兑换成功");
                        EventBus.getDefault().post(new KSEventBusBean.RefreshAssetsActivity());
                        EventBus.getDefault().post(new KSEventBusBean.RefreshMyFragment());
                        finish();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });
    }

    /**
     * Target units received per source unit after the fee, taken from the config for the selected
     * target.
     */
    private double scale;
    /**
     * Shared by the amount watcher, setNum and commit, and overwritten on every amount or code
     * edit.
     */
    private double inputCount;

    /**
     * Requests a code for the "exchange" scene. Only on success is tv_code passed to
     * IdentifyCodeTool.startTime.
     */
    private void doGetCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("scene", "exchange");
        RetrofitClient.createApi(ApiStore.class)
                .getVerifyCode(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.<Object>requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object commonBean) {
                        showMessage("验证码已经发送到您的手机");
                        IdentifyCodeTool.startTime(tv_code);
                    }

                });
    }

    /**
     * The button is enabled only when min ≤ amount ≤ balance, the amount is not 0 and a code is
     * entered. With min 0 and a balance of "50", an amount of 60 disables it, and 30 with a code
     * enables it.
     */
    private void setNum() {
        String num = etCount.getText().toString().trim();
        String userCode = et_code.getText().toString();
        if (num.equals(".") || EmptyUtils.isEmpty(num)
                || (num.startsWith("0") && WithdrawActivity.getIndex(etCount.getText().toString().trim()) == 0)) {
            inputCount = 0;
        } else {
            inputCount = Double.parseDouble(num);
        }
        double fees = DoubleUtil.mul(inputCount, fee);
        double money = (inputCount - fees) * scale;
        tv_amount.setText(ConvertUtils.formatDouble(money));

        // Parsed on every call, so a balance extra that is null or not numeric throws here on the
        // first edit.
        double available = Double.parseDouble(count);
        if (inputCount >= min && inputCount <= available
                && inputCount != 0 && EmptyUtils.isNotEmpty(userCode)) {
            btn.setEnabled(true);
        } else {
            btn.setEnabled(false);
        }
    }

    /**
     * Checks only that both fields are non-empty, without the amount range that setNum applies.
     */
    private void btnStatus() {
        String num = etCount.getText().toString();
        String userCode = et_code.getText().toString();
        btn.setEnabled(false);

        if (EmptyUtils.isNotEmpty(num) && EmptyUtils.isNotEmpty(userCode))
            btn.setEnabled(true);
    }
}
