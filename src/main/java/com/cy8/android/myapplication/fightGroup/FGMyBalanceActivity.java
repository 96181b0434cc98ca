/*
 * Shows an account balance and a list of entries from one chosen date for one of two accounts,
 * picked by the "type" extra. initUi sets the title and buttons for that account, starts the date
 * at today and sets up the list. initData is run by pull-to-refresh and, after a date is picked,
 * by autoRefresh; it loads the coin config and the entries for mDate and type. The transfer and
 * withdraw buttons read configData, which arrives asynchronously. A withdrawal-success event
 * reloads only the balance text.
 */
package com.cy8.android.myapplication.fightGroup;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCore;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.CoinConfigData;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.crash.DateUtil;
import com.cy8.android.myapplication.fightGroup.adapter.FightGroupBalanceAdapter;
import com.cy8.android.myapplication.fightGroup.data.FightGroupBalanceData;
import com.cy8.android.myapplication.fightGroup.data.MyFightGroupData;
import com.cy8.android.myapplication.fightGroup.dialog.DateTimeDialog;
import com.cy8.android.myapplication.luckyAuction.BalanceTransferActivity;
import com.example.common.widgets.NoDoubleClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拼团收益
 */

public class FGMyBalanceActivity extends BaseActivity implements DateTimeDialog.MyOnDateSetListener {

    /**
     * These views are assigned by FGMyBalanceActivity_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_balance_txt)
    TextView tvBalanceTxt;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_transfer)
    TextView tvTransfer;
    @BindView(R.id.tv_record_txt)
    TextView tvRecordTxt;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.base_list)
    RecyclerView baseList;
    @BindView(R.id.base_smart)
    SmartRefreshLayout baseSmart;
    @BindView(R.id.tv_auction_transfer)
    TextView tv_auction_transfer;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private FightGroupBalanceAdapter mAdapter;

    /**
     * @param amount 金额
     */
    public static void start(Context context, int type, String amount) {
        Intent intent = new Intent(context, FGMyBalanceActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }

    /**
     * Formatted date shared by the list request and the record screens opened from list items; it
     * starts as today's date.
     */
    private String mDate;

    private DateTimeDialog mDateTimeDialog;

    private int type; //1用户账户余额  2商城收益

    @Override
    public void onDateCancel() {

    }

    @Override
    public void onDateSet(Date date, int id) {
        // autoRefresh fires the refresh listener, so initData runs again with the new mDate.
        mDate = DateUtil.getDateFormat(date);
        tvDate.setText(mDate);
        baseSmart.autoRefresh();
    }

    @Override
    public void initUi() {
        TransparentBar(base_title);
        // A missing extra falls back to type 1.
        type = getIntent().getIntExtra("type", 1);
        tvBalance.setText(getIntent().getStringExtra("amount"));
        mDate = DateUtil.getDateFormat(new Date());
        mDateTimeDialog = new DateTimeDialog(mActivity, this, true, true, true);
        base_title.setVisibility(View.GONE);
        // For type 1, withdraw and the auction transfer stay as the layout defines them. For any
        // other type, withdraw and auction transfer are hidden and the balance transfer button is
        // shown.
        if (type == 1) {
            tvTitle.setText("账户余额");
        } else {
            tvTitle.setText("商城收益");
            tvBalanceTxt.setText("商城收益");
            tvWithdraw.setVisibility(View.GONE);
            tvTransfer.setVisibility(View.VISIBLE);
            tv_auction_transfer.setVisibility(View.GONE);
        }
        tvDate.setText(mDate);
        mAdapter = new FightGroupBalanceAdapter(mActivity);
        mAdapter.bindToRecyclerView(baseList);
        // Lets the empty view show even when the adapter has a header.
        mAdapter.setHeaderAndEmpty(true);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_list, null);
        ImageView imgEmptyList = emptyView.findViewById(R.id.img_empty_list);
        imgEmptyList.setImageResource(BaseCore.emptyImg);
        mAdapter.setEmptyView(emptyView);
        // Setting null data with an empty view attached shows the empty view until the first
        // response arrives.
        mAdapter.setNewData(null);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // This local string is the tapped entry's type and hides the int field of the same
            // name. It picks the screen: "buy:coupons" opens coupon records, the six withdrawal
            // and transfer types open withdrawal records, and any other type opens order records
            // titled with the entry's title.
            String type = mAdapter.getItem(position).getType();
            switch (type) {
                case "buy:coupons":
                    FGCouponRecordActivity.start(mActivity, mDate, 0);
                    break;
                case "balance:withdrawal":
                case "balance:withdrawal:fail":
                case "shop:withdrawal":
                case "shop:withdrawal:fail":
                case "shop:transfer:in":
                case "shop:transfer":
                    FGBalanceWithdrawRecordActivity.start(mActivity, type, mDate);
                    break;
                default:
                    FGOrderRecordActivity.start(mActivity, type, mDate, mAdapter.getItem(position).getTitle());
                    break;
            }
        });
        // Each pull-to-refresh reloads both the coin config and the entry list.
        baseSmart.setOnRefreshListener(refreshLayout -> initData());
    }

    @Override
    public void initData() {
        // This request is not awaited and runs alongside the list request, so configData may still
        // be null when a button is tapped.
        coinConfig();
        Map<String, Object> map = new HashMap<>();
        map.put("startTime", mDate);
        map.put("type", type);
        RetrofitClient.createApi(FGApiStore.class).lucky_balance(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindRefresh(baseSmart))
                .subscribe(new BaseObserver<List<FightGroupBalanceData>>(rxManager) {
                    @Override
                    protected void onSuccess(List<FightGroupBalanceData> data) {
                        mAdapter.setNewData(data);
                    }
                });
    }

    private CoinConfigData configData;

    /**
     * Type 1 asks for the "cny" currency config, and any other type asks for "mall_cny". The
     * result overwrites configData each time it arrives.
     */
    private void coinConfig() {
        Map<String, Object> map = new HashMap<>();
        if (type == 1) {
            map.put("currency", "cny");
        } else {
            map.put("currency", "mall_cny");
        }
        RetrofitClient.createApi(ApiStore.class).coinConfig(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<CoinConfigData>(rxManager) {
                    @Override
                    protected void onSuccess(CoinConfigData data) {
                        configData = data;
                    }
                });
    }

    @Override
    public void initListener() {
        tvWithdraw.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // If the config has not loaded yet, the tap only starts another fetch, and the
                // user must tap again once it has arrived.
                if (configData == null) {
                    coinConfig();
                    return;
                }
                // Only the exact string "on" opens withdrawal, passing the balance text currently
                // shown; any other value shows a not-open message.
                if (configData.withdrawalSwitch.equals("on")) {
                    FGBalanceWithdrawActivity.start(mActivity, tvBalance.getText().toString(), type, configData);
                } else {
                    showMessage("暂未开放");
                }
            }
        });
        tvDate.setOnClickListener(v -> {
            mDateTimeDialog.hideOrShow();
        });
        tvTransfer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (configData == null) {
                    coinConfig();
                    return;
                }
                // Gated by transferSwitch in the same way as withdrawal; this button is only made
                // visible when type is not 1.
                if (configData.transferSwitch.equals("on")) {
                    //转入余额
                    FGTransferBalanceActivity.start(mActivity, tvBalance.getText().toString(), configData);
                } else {
                    showMessage("暂未开放");
                }
            }
        });
        tv_auction_transfer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (configData == null) {
                    coinConfig();
                    return;
                }
                // Gated by toluckSwitch. Passes 0 and the shown balance to
                // BalanceTransferActivity; this button is hidden in initUi when type is not 1.
                if (configData.toluckSwitch.equals("on")) {
                    BalanceTransferActivity.start(mActivity, 0, configData, tvBalance.getText().toString());
                } else {
                    showMessage("暂未开放");
                }
            }
        });

        ivReturn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
    }

    /**
     * Reloads the balance after a withdrawal: type 1 shows data.balance, and any other type shows
     * data.money.
     */
    private void getBalance() {
        RetrofitClient.createApi(FGApiStore.class).lucky()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<MyFightGroupData>(rxManager) {
                    @Override
                    protected void onSuccess(MyFightGroupData data) {
                        if (type == 1) {
                            tvBalance.setText(data.balance);
                        } else {
                            tvBalance.setText(data.money);
                        }
                    }
                });
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        // Only the balance text is reloaded; the entry list keeps its current data until the next
        // refresh.
        if (event instanceof KSEventBusBean.FGWithdrawSuccess) {   //提现申请成功
            getBalance();
        }
    }

    @Override
    public void initImmersionBar() {
        // fl_bar is used as the status bar placeholder view.
        ImmersionBar.with(this)
                .statusBarView(fl_bar)
                .keyboardEnable(false)
                .init();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_fg_my_balance;
    }

}
