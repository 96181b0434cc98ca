/*
 * Moves an amount out of the user's balance. start() puts the available amount and a
 * CoinConfigData into the intent, and initUi() reads both back and shows the amount. The transfer
 * button opens an FGBalanceWithdrawDialog whose confirm callback calls cashTransfer(). On success,
 * cashTransfer() clears the input, posts FGWithdrawSuccess on EventBus and calls getBalance(),
 * which replaces the shown figure with the money field from the lucky() request. The view fields
 * are assigned by FGTransferBalanceActivity_ViewBinding.
 */
package com.cy8.android.myapplication.fightGroup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.CoinConfigData;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.fightGroup.data.MyFightGroupData;
import com.cy8.android.myapplication.fightGroup.dialog.FGBalanceWithdrawDialog;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 余额转出
 */
public class FGTransferBalanceActivity extends BaseActivity {

    /**
     * The keys "amount" and "configData" must match those read in initUi(). configData is read
     * back with getSerializableExtra, so CoinConfigData has to travel as a Serializable.
     */
    public static void start(Context context, String amount, CoinConfigData configData) {
        Intent intent = new Intent(context, FGTransferBalanceActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("configData", configData);
        context.startActivity(intent);
    }

    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_transfer)
    TextView tvTransfer;
    @BindView(R.id.ic_return)
    ImageView icReturn;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_top)
    ImageView ivTop;

    /**
     * Only handed on to the confirmation dialog. It is null if the activity was started without
     * the "configData" extra.
     */
    private CoinConfigData configData;

    @Override
    public int getContentLayout() {
        return R.layout.activity_fg_transfer_balance;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initUi() {
        configData=(CoinConfigData) getIntent().getSerializableExtra("configData");
        TransparentBar(base_title);
        base_title.setVisibility(View.GONE);
        // The amount is shown exactly as passed to start(), with no formatting. A missing extra is
        // concatenated as the text "null".
        String amount = getIntent().getStringExtra("amount");
        tvBalance.setText("可转出：¥" + amount);
        ivTop.setImageResource(R.drawable.bg_fight_group_vip);
        tvTransfer.setBackgroundResource(R.drawable.bg_gradient_fg_22);
    }


    @Override
    public void initListener() {
        icReturn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
        ivMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Opens FGBalanceWithdrawRecordActivity with the "shop:transfer" type, the same
                // type FGTransferBalanceRecordActivity uses when loading its list.
                FGBalanceWithdrawRecordActivity.start(mActivity, "shop:transfer", "");
            }
        });
        tvTransfer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Only empty or whitespace-only input is rejected here. No numeric or range check
                // is made in this class, and the trimmed text goes on unchanged.
                if (StringUtils.isEmpty(etNum.getText().toString().trim())) {
                    showMessage("请输入数量");
                    return;
                }
                // The confirm lambda reads etNum again when it runs, rather than reusing the value
                // given to the dialog's constructor. The trailing 2 is passed to the dialog as is.
                new FGBalanceWithdrawDialog(mActivity, etNum.getText().toString().trim(),
                        configData, v -> {
                    cashTransfer(etNum.getText().toString().trim());
                }, 2).show();
            }
        });
    }

    /**
     * 获取余额
     */
    private void getBalance() {
        // Unlike initUi(), which shows the intent extra, this reloads the figure from the server
        // as MyFightGroupData.money.
        RetrofitClient.createApi(FGApiStore.class).lucky()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<MyFightGroupData>(rxManager) {
                    @Override
                    protected void onSuccess(MyFightGroupData data) {
                        tvBalance.setText("可转出：¥" + data.money);
                    }
                });
    }

    private void cashTransfer(String amount) {
        Map<String, Object> params = new HashMap<>();
        params.put("num", amount);
        // The amount is sent as the "num" field exactly as typed. The subscription is tied to
        // rxManager through BaseObserver.
        RetrofitClient.createApi(FGApiStore.class).cashTransfer(params)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        showMessage("转出成功");
                        // The event is posted before getBalance() starts its own request, so
                        // listeners learn of the transfer before this screen's balance is
                        // refreshed.
                        EventBus.getDefault().post(new KSEventBusBean.FGWithdrawSuccess());
                        etNum.setText("");
                        getBalance();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        // Only the base handling runs on failure. The input is not cleared, so the
                        // entered amount stays for another attempt.
                        super.onFailure(msg, code);

                    }
                });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().keyboardEnable(true).init();
    }

}
