/*
 * Lets the user move an entered amount out of the auction balance. start passes the displayed
 * balance and a CoinConfigData through the Intent, and initUi reads them back. Pressing transfer
 * rejects blank input, then opens a confirmation dialog whose callback calls cashTransfer. When
 * the request succeeds, the screen notifies subscribers through EventBus, clears the input, and
 * reloads the balance from the server through getBalance.
 */
package com.cy8.android.myapplication.luckyAuction;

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
import com.cy8.android.myapplication.LuckyAuctionApi;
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
public class AuctionTransferBalanceActivity extends BaseActivity {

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
    /**
     * Read from the Intent in initUi and used only as an argument to the confirmation dialog.
     */
    private CoinConfigData configData;

    /**
     * The balance string is shown as passed, with no formatting. CoinConfigData goes in as a
     * Serializable extra, so initUi must read it back with the same key.
     */
    public static void start(Context mContext, String balance, CoinConfigData configData) {
        Intent intent = new Intent(mContext, AuctionTransferBalanceActivity.class);
        intent.putExtra("amount", balance);
        intent.putExtra("configData", configData);
        mContext.startActivity(intent);
    }

    @Override
    public void initUi() {
        // Runs before any click can happen, so configData is set by the time the transfer dialog
        // needs it.
        configData = (CoinConfigData) getIntent().getSerializableExtra("configData");
        TransparentBar(base_title);
        base_title.setVisibility(View.GONE);
        // The first balance shown is the caller's value; the server is queried only after a
        // successful transfer.
        tvBalance.setText("可转出：¥" + getIntent().getStringExtra("amount"));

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
                // Opens the record screen with a fixed type key and an empty second argument.
                AuctionBalanceWithdrawRecordActivity.start(mActivity, "shop:transfer", "");
            }
        });
        tvTransfer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Only blank input is rejected here; the text is not parsed or compared with the
                // balance before the dialog opens.
                if (StringUtils.isEmpty(etNum.getText().toString().trim())) {
                    showMessage("请输入数量");
                    return;
                }
                // The callback ignores its argument and reads the field again when the user
                // confirms, so the amount sent is whatever the field holds at that moment.
                FGBalanceWithdrawDialog dialog = new FGBalanceWithdrawDialog(mActivity, etNum.getText().toString().trim(), configData, s -> cashTransfer(etNum.getText().toString().trim()), 2);
                dialog.show();
            }
        });
    }

    /**
     * Left empty because the initial balance comes from the Intent, not from a request.
     */
    @Override
    public void initData() {

    }

    /**
     * Reloads the balance from the lucky endpoint and shows its money field with the same prefix
     * that initUi uses.
     */
    private void getBalance() {
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .lucky()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<MyFightGroupData>(rxManager) {
                    @Override
                    protected void onSuccess(MyFightGroupData myFightGroupData) {
                        tvBalance.setText("可转出：¥" + myFightGroupData.money);
                    }

                });
    }

    /**
     * The amount goes out as the trimmed string under the single key "num", with no conversion on
     * the client.
     */
    private void cashTransfer(String num) {
        Map<String, Object> map = new HashMap<>();
        map.put("num", num);
        RetrofitClient.createApi(LuckyAuctionApi.class)
                .cashTransfer(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("转出成功");
                        // Broadcast so other subscribed screens can react to the completed
                        // transfer; this screen updates itself through the lines below.
                        EventBus.getDefault().post(new KSEventBusBean.FGWithdrawSuccess());
                        etNum.setText("");
                        // The balance is fetched again rather than reduced locally, so the label
                        // shows the server's figure.
                        getBalance();
                    }

                    // Adds nothing beyond the base observer's failure handling; the input is kept
                    // so the user can retry.
                    @Override
                    protected void onFailure(String str, int code) {
                        super.onFailure(str, code);
                    }
                });
    }

    @Override
    public void initImmersionBar() {
        // keyboardEnable(true) makes ImmersionBar adjust the layout when the soft keyboard opens,
        // so the amount field and button stay reachable under a transparent status bar.
        ImmersionBar.with(this).transparentStatusBar().keyboardEnable(true).init();
    }

    @Override
    public int getContentLayout() {
        // The ids bound by the annotations above must all exist in this layout, or binding throws
        // when the screen opens.
        return R.layout.activity_fg_transfer_balance;
    }

}
