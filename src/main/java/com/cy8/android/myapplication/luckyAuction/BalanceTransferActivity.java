/*
 * Lets the user move money between two balances: it reads the direction, minimum and current
 * balance from the launching intent, keeps a parsed amount in step with the input field, and on
 * button press posts that amount to one of two endpoints chosen by type. After a successful
 * transfer it broadcasts an EventBus event, clears the input and reloads the balance from the
 * matching API, so the available label and the "all" shortcut use the new figure. initUi must run
 * before initListener, since the listeners read type and balance.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.CoinConfigData;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.fightGroup.data.MyFightGroupData;
import com.cy8.android.myapplication.person.assets.WithdrawActivity;
import com.example.common.tool.MoneyTextWatcher;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BalanceTransferActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_from)
    ImageView ivFrom;
    @BindView(R.id.tv_from_name)
    TextView tvFromName;
    @BindView(R.id.iv_to)
    ImageView ivTo;
    @BindView(R.id.tv_to_name)
    TextView tvToName;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_available)
    TextView tvAvailable;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * Direction switch: 0 relabels the views and sends transfers through
     * FGApiStore.toAuctionBalance; any other value keeps the layout's labels and uses
     * LuckyAuctionApi.toFgBalance.
     */
    private int type;
    /**
     * Numeric string shown as available and copied into the input by tvAll; replaced by the
     * refreshed value after each successful transfer.
     */
    private String balance;
    private CoinConfigData configData;
    /**
     * Amount from the last text change, 0 when the field holds nothing usable; the click sends it
     * as inputCount + "", so 12.5 goes as "12.5" and 0 as "0.0".
     */
    private double inputCount;

    /**
     * Extra keys here must match those read in initUi; configData is read back with
     * getSerializableExtra and cast.
     */
    public static void start(Context context, int type, CoinConfigData configData, String balance) {
        Intent intent = new Intent(context, BalanceTransferActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("balance", balance);
        intent.putExtra("configData", configData);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_balance_transfer;
    }

    @Override
    public void initUi() {
        // A missing "type" extra gives 0. Double.valueOf below throws if transferUserMin or
        // balance is null or not numeric, so callers must pass numeric strings.
        type = getIntent().getIntExtra("type", 0);
        configData = (CoinConfigData) getIntent().getSerializableExtra("configData");
        balance = getIntent().getStringExtra("balance");
        if (type == 0) {
            tvFromName.setText("幸运购");
            tvToName.setText("幸运买");
            tvAccountName.setText("幸运买余额");
        }
        etNum.setHint("最小划转金额" + StringUtils.format2(Double.valueOf(configData.transferUserMin)));
        tvAvailable.setText("可用: " + StringUtils.format2(Double.valueOf(balance)) + " 余额");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        etNum.addTextChangedListener(new MoneyTextWatcher(etNum, 2, new MoneyTextWatcher.AfterTextChanged() {
            @Override
            public void OnAfterTextChanged(Editable s) {
                String charac = etNum.getText().toString().trim();
                // Empty text, a lone ".", or a leading "0" for which WithdrawActivity.getIndex
                // returns 0 all count as 0; anything else is parsed, e.g. "12.5" gives 12.5 and
                // tvAmount shows the format2 form.
                if (charac.equals(".") || EmptyUtils.isEmpty(charac) || (charac.startsWith("0") && WithdrawActivity.getIndex(etNum.getText().toString().trim()) == 0)) {
                    inputCount = 0;
                } else {
                    inputCount = Double.parseDouble(charac);
                }
                tvAmount.setText(StringUtils.format2(inputCount));
                // Runs on every change, including programmatic setText calls, so the button state
                // always follows the field.
                btnStatus();
            }
        }));
        btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The branch must agree with the labels set in initUi for the same type.
                if (type == 0) {
                    toAuctionBalance(inputCount + "");
                } else {
                    toFgBalance(inputCount + "");
                }
            }
        });
        tvAll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // setText fires the text watcher, so inputCount, tvAmount and the button update
                // exactly as if the balance had been typed.
                etNum.setText(balance);
            }
        });
    }

    /**
     * 拼购余额划转至幸运购余额
     */
    private void toAuctionBalance(String num) {
        Map<String, Object> map = new HashMap<>();
        map.put("num", num);
        RetrofitClient.createApi(FGApiStore.class)
                .toAuctionBalance(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("划转成功");
                        // Other screens listening for this event can refresh; it is posted before
                        // the local reset.
                        EventBus.getDefault().post(new KSEventBusBean.FGWithdrawSuccess());
                        // Clearing the field triggers the watcher, which sets inputCount to 0 and
                        // disables the button until a new amount is entered.
                        etNum.setText("");
                        // Reloads from FGApiStore so balance, and with it the tvAll shortcut,
                        // reflects the deduction.
                        getBalance();
                    }

                    @Override
                    protected void onFailure(String msg, int status) {
                        super.onFailure(msg, status);
                    }
                });
    }

    /**
     * 幸运购余额划转至拼购余额
     */
    private void toFgBalance(String num) {
        Map<String, Object> map = new HashMap<>();
        map.put("num", num);
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .toFgBalance(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("划转成功");
                        EventBus.getDefault().post(new KSEventBusBean.FGWithdrawSuccess());
                        etNum.setText("");
                        // Refreshes through LuckyAuctionApi, the same service that handled this
                        // direction's transfer.
                        getAuctionBalance();
                    }

                    @Override
                    protected void onFailure(String msg, int status) {
                        super.onFailure(msg, status);
                    }
                });
    }

    /**
     * 获取余额
     */
    private void getBalance() {
        // Shows no dialog and overrides no failure handler, so on error balance and its label keep
        // their old values.
        RetrofitClient.createApi(FGApiStore.class).lucky()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<MyFightGroupData>(rxManager) {
                    @Override
                    protected void onSuccess(MyFightGroupData item) {
                        balance = item.balance;
                        tvAvailable.setText("可用: " + StringUtils.format2(Double.valueOf(item.balance)) + " 余额");
                    }
                });
    }

    /**
     * 获取余额
     */
    private void getAuctionBalance() {
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .lucky()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<MyFightGroupData>(rxManager) {
                    @Override
                    protected void onSuccess(MyFightGroupData item) {
                        balance = item.balance;
                        tvAvailable.setText("可用: " + StringUtils.format2(Double.valueOf(item.balance)) + " 余额");
                    }
                });
    }

    /**
     * Only whether the raw, untrimmed text is empty decides the state; the parsed amount plays no
     * part.
     */
    private void btnStatus() {
        String num = etNum.getText().toString();
        btn.setEnabled(false);
        if (EmptyUtils.isNotEmpty(num)) {
            btn.setEnabled(true);
        }
    }
}
