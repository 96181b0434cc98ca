/*
 * Shows either the lucky-auction account balance (type 1) or the mall earnings (any other type),
 * with a list of balance records filtered by a chosen date. start() passes the mode and the amount
 * to show, and initUi reads them, sets the titles and buttons, and wires the list adapter and
 * pull-to-refresh. Each initData call fetches two things in parallel: the coin config, cached in
 * configData for the button handlers, and the records for mDate. Picking a date changes mDate and
 * triggers a refresh, and a withdrawal-success event re-reads the balance text through getBalance.
 */
package com.cy8.android.myapplication.luckyAuction;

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
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.CoinConfigData;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.crash.DateUtil;
import com.cy8.android.myapplication.fightGroup.FGCouponRecordActivity;
import com.cy8.android.myapplication.fightGroup.adapter.FightGroupBalanceAdapter;
import com.cy8.android.myapplication.fightGroup.data.FightGroupBalanceData;
import com.cy8.android.myapplication.fightGroup.data.MyFightGroupData;
import com.cy8.android.myapplication.fightGroup.dialog.DateTimeDialog;
import com.example.common.widgets.NoDoubleClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 抢拍我的余额，商城收益
 */
public class AuctionBalanceActivity extends BaseActivity implements DateTimeDialog.MyOnDateSetListener  {


    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_balance_txt)
    TextView tvBalanceTxt;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_record_txt)
    TextView tvRecordTxt;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.base_list)
    RecyclerView baseList;
    @BindView(R.id.base_smart)
    SmartRefreshLayout baseSmart;
    @BindView(R.id.tv_transfer)
    TextView tvTransfer;

    private FightGroupBalanceAdapter mAdapter;
    private DateTimeDialog mDateTimeDialog;
    private String mDate;
    private CoinConfigData configData;
    private int type;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_auction_transfer)
    TextView  tv_auction_transfer;

    /**
     * The amount is shown as given until getBalance replaces it; type 1 selects balance mode and
     * any other value selects earnings mode.
     */
    public static void start(Context context, int type, String balance) {
        Intent starter = new Intent(context, AuctionBalanceActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("amount", balance);
        context.startActivity(starter);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarView(fl_bar).keyboardEnable(false).init();
    }

    @Override
    public void initUi() {
        TransparentBar(base_title);
        // A missing "type" extra defaults to 1, so the screen falls back to balance mode.
        type = getIntent().getIntExtra("type", 1);
        tvBalance.setText(getIntent().getStringExtra("amount"));

        // Today's date, formatted by DateUtil, is the startTime filter for the list and is also
        // passed on to the detail screens.
        mDate = DateUtil.getDateFormat(new Date());
        mDateTimeDialog = new DateTimeDialog(mActivity, this, true, true, true);
        // The generic title bar is hidden because tvTitle and ivReturn from this layout serve as
        // the header.
        base_title.setVisibility(View.GONE);
        if (type == 1) {
            tvTitle.setText("账户余额");
        } else {
            tvTitle.setText("商城收益");
            tvBalanceTxt.setText("商城收益");

            // In earnings mode the withdraw button is replaced by the transfer button.
            tvWithdraw.setVisibility(View.GONE);
            tvTransfer.setVisibility(View.VISIBLE);
            tv_auction_transfer.setVisibility(View.GONE);//商城收益页面不显示转入购买额度按钮

        }
        tvDate.setText(mDate);
        mAdapter = new FightGroupBalanceAdapter(mActivity);
        mAdapter.bindToRecyclerView(baseList);
        mAdapter.setHeaderAndEmpty(true);
        View mEmptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_list, null);
        ((ImageView) mEmptyView.findViewById(R.id.img_empty_list)).setImageResource(BaseCore.emptyImg);
        mAdapter.setEmptyView(mEmptyView);
        // The list starts without items, so the empty view shows until the first response arrives.
        mAdapter.setNewData(null);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // This local type is the record's type string; it shadows the screen-mode field, so
            // detail screens get the record type rather than 1 or another mode value.
            String type = mAdapter.getItem(position).getType();
            switch (type) {
                case "balance:withdrawal":
                case "balance:withdrawal:fail":
                case "shop:withdrawal":
                case "shop:withdrawal:fail":
                // Withdrawal and transfer records, including failed withdrawals, open the
                // withdrawal record screen for the same date.
                case "shop:transfer:in":
                case "shop:transfer":
                    AuctionBalanceWithdrawRecordActivity.start(mActivity, type, mDate);
                    break;

                case "buy:coupons":
                    FGCouponRecordActivity.start(mActivity, mDate, 1);
                    break;

                // Any other record type opens the order record screen, which also gets the item
                // title to show.
                default:
                    AuctionOrderRecordActivity.start(mActivity, type, mDate, mAdapter.getItem(position).getTitle());
                    break;
            }
        });
        // Pulling down re-runs initData, which reloads both the config and the list.
        baseSmart.setOnRefreshListener(refreshLayout -> initData());
    }

    @Override
    public void initData() {
        // The config request runs alongside the list request, so configData may still be null
        // while the list is already shown.
        coinConfig();
        Map<String, Object> params = new HashMap<>();
        params.put("startTime", mDate);
        // The mode value is sent so the server returns either balance records or earnings records.
        params.put("type", type);
        RetrofitClient.createApi(LuckyAuctionApi.class).lucky_balance(params).
                compose(RxHelper.handleResult()).
                compose(RxHelper.bindRefresh(baseSmart)).
                subscribe(new BaseObserver<List<FightGroupBalanceData>>(rxManager) {
                    @Override
                    protected void onSuccess(List<FightGroupBalanceData> data) {
                        // The whole list is replaced, and an empty result brings back the empty
                        // view.
                        mAdapter.setNewData(data);
                    }
                });
    }

    /**
     * Chooses the currency by mode ("luck_cny" for type 1, "luck_mall_cny" otherwise) and
     * overwrites configData with each successful response.
     */
    private void coinConfig() {
        Map<String, Object> params = new HashMap<>();
        if (type == 1) {
            params.put("currency", "luck_cny");
        } else {
            params.put("currency", "luck_mall_cny");
        }
        RetrofitClient.createApi(ApiStore.class).coinConfig(params).
                compose(RxHelper.handleResult()).
                subscribe(new BaseObserver<CoinConfigData>(rxManager) {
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
                // Until the config has loaded, a tap only starts another fetch and does nothing
                // else, so the user has to tap again.
                if (configData == null) {
                    coinConfig();
                    return;
                }
                // Only the exact string "on" opens the withdraw screen, which gets the displayed
                // balance text, the mode and the config.
                if (configData.withdrawalSwitch.equals("on")) {
                    AuctionBalanceWithdrawActivity.start(mActivity, tvBalance.getText().toString(), type, configData);
                } else {
                    showMessage("暂未开放");
                }

            }
        });
        // Choosing a date in the dialog calls back into onDateSet.
        tvDate.setOnClickListener(v -> mDateTimeDialog.hideOrShow());
        tvTransfer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (configData == null) {
                    coinConfig();
                    return;
                }
                // transferSwitch gates this button, which is visible only in earnings mode.
                if (configData.transferSwitch.equals("on")) {
                    AuctionTransferBalanceActivity.start(mActivity, tvBalance.getText().toString(), configData);
                } else {
                    showMessage("暂未开放");
                }
            }
        });
        //点击 转入购买额度
        tv_auction_transfer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (configData == null) {
                    coinConfig();
                    return;
                }
                if (configData.togroupSwitch.equals("on")) {
                    BalanceTransferActivity.start(mActivity,1, configData, tvBalance.getText().toString());
                } else {
                    showMessage("暂未开放");
                }
            }
        });

        //返回
        ivReturn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
    }

    /**
     * Fetches both balances in one call and shows balance for type 1 or money otherwise; the
     * record list is not reloaded.
     */
    private void getBalance() {
        RetrofitClient.createApi(LuckyAuctionApi.class).
                lucky().
                compose(RxHelper.handleResult()).
                subscribe(new BaseObserver<MyFightGroupData>(rxManager) {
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
        // Only a withdrawal-success event refreshes the balance here; every event is still passed
        // to the base class first.
        if (event instanceof KSEventBusBean.FGWithdrawSuccess) {
            getBalance();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_auction_my_balance;
    }

    /**
     * Cancelling keeps the current mDate and the current list.
     */
    @Override
    public void onDateCancel() {

    }

    @Override
    public void onDateSet(Date date, int tag) {
        // The tag is ignored. autoRefresh fires the refresh listener, which re-runs initData with
        // the new mDate.
        mDate = DateUtil.getDateFormat(date);
        tvDate.setText(mDate);
        baseSmart.autoRefresh();
    }
}
