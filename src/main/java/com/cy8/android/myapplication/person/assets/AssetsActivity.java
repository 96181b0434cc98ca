/*
 * Shows one currency's wallet: name labels, balance, action buttons, and a pager with three
 * AssetsListFragment tabs (all, income, expense) for that currency. initData fires two independent
 * requests. The coin config drives the labels and which of the exchange, transfer, withdraw and
 * recharge buttons are visible, while the wallet response fills the balance. Button handlers check
 * real-name status, re-request the config if it has not arrived yet, and, except for recharge, do
 * nothing until wallet data is loaded. A RefreshAssetsActivity event reruns both requests.
 */
package com.cy8.android.myapplication.person.assets;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.CommonPagerAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.CoinConfigData;
import com.cy8.android.myapplication.bean.WalletBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.person.IdAuthInfoActivity;
import com.example.common.indicator.TabUtils;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.DoubleUtil;
import com.example.common.widgets.NoDoubleClickListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AssetsActivity extends BaseActivity {
    /**
     * The argument is stored under the "currency" extra; the codes compared later are tg, glc, bl,
     * ld and cc.
     */
    public static void toAssetsActivity(Context context, String type) {
        Intent intent = new Intent(context, AssetsActivity.class);
        intent.putExtra("currency", type);
        context.startActivity(intent);
    }

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.magic)
    MagicIndicator indicator;
    @BindView(R.id.ll_bot)
    LinearLayout ll_bot;
    @BindView(R.id.tv_banlace_hint)
    TextView tvBanlaceHint;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_tans)
    TextView tvTans;
    @BindView(R.id.tv_duihuan)
    TextView tvDuihuan;
    @BindView(R.id.tv_tibi)
    TextView tvTibi;
    @BindView(R.id.tv_chongbi)
    TextView tvChongbi;
    @BindView(R.id.vp)
    ViewPager viewpager;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_record_name)
    TextView tv_record_name;
    @BindView(R.id.tv_freeze_tg)
    TextView tv_freeze_tg;
    private String currency;
    CommonPagerAdapter pagerAdapter;

    /**
     * Tab titles are matched to the fragments by index: 0 all, 1 income, 2 expense.
     */
    List<String> tabs = Arrays.asList("全部", "收入", "支出");
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initUi() {
        TransparentBar(base_title);
        base_title.setVisibility(View.GONE);
        if (getIntent().hasExtra("currency")) {
            currency = getIntent().getStringExtra("currency");
        }
        // A limit of 3 keeps all three tab fragments alive while swiping instead of recreating
        // them.
        viewpager.setOffscreenPageLimit(3);
        // Each tab gets the same currency and differs only by the index 0, 1 or 2.
        fragments.add(AssetsListFragment.getInstanc(0, currency));
        fragments.add(AssetsListFragment.getInstanc(1, currency));
        fragments.add(AssetsListFragment.getInstanc(2, currency));
        pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        TabUtils.getDefalutTab(mActivity, indicator, tabs, viewpager, R.color.color_999999, R.color.color_333333, 15, true);
        viewpager.setAdapter(pagerAdapter);

        KsstoreSp.getUserBean();
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        if (event instanceof KSEventBusBean.RefreshAssetsActivity) {
            initData();
        }
    }

    /**
     * Null until the first wallet response; the exchange, withdraw and transfer handlers return
     * silently while it is null.
     */
    WalletBean walleteBean;

    @Override
    public void initData() {
        // The config and wallet requests run concurrently, so either response may arrive first.
        coinConfig();
        Map<String, Object> map = new HashMap<>();
        map.put("currency", currency);
        RetrofitClient.createApi(ApiStore.class)
                .getwallet(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<WalletBean>(rxManager) {
                    @Override
                    protected void onSuccess(WalletBean data) {
                        walleteBean = data;
                        // Every currency except tg shows its plain balance, trimmed by subToFour.
                        if (!"tg".equals(currency))
                            tvCount.setText(ConvertUtils.subToFour(data.getBalance()));
                        else {
                            // candy balance shows the normal and trade balances together
                            double v = DoubleUtil.sum(Double.parseDouble(data.getBalance()), Double.parseDouble(data.getTrade_balance()));
                            // For example, a balance of 10.5 and a trade balance of 2.25 sum to
                            // 12.75, which becomes "12.75" before subToFour formats it.
                            tvCount.setText(ConvertUtils.subToFour(v + ""));
                        }
                    }
                });

    }

    /**
     * Null until the first config response; tapping a button while it is null only starts another
     * config request.
     */
    private CoinConfigData coinConfig;

    private void coinConfig() {
        Map<String, Object> map = new HashMap<>();
        map.put("currency", currency);
        RetrofitClient.createApi(ApiStore.class)
                .coinConfig(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<CoinConfigData>(rxManager) {
                    @Override
                    protected void onSuccess(CoinConfigData data) {
                        // The field is set before setConfig, which reads the switches from it.
                        coinConfig = data;
                        setConfig();
                    }
                });
    }

    /**
     * Labels are chosen by currency code, and an unknown code keeps the layout's default texts.
     * tv_freeze_tg is hidden only for tg and cc. Each action button is then shown only when its
     * switch equals "on" exactly; any other value hides it.
     */
    private void setConfig() {
        if ("tg".equals(currency)) {
            tvName.setText("糖果");
            tvBanlaceHint.setText("糖果余额");
            tv_record_name.setText("糖果记录");
            tv_freeze_tg.setVisibility(View.GONE);
        } else if ("glc".equals(currency)) {
            tvName.setText("GLC");
            tvBanlaceHint.setText("GLC余额");
            tv_record_name.setText("GLC记录");
        } else if ("bl".equals(currency)) {
            tv_record_name.setText("BD(8豆)记录");
            tvBanlaceHint.setText("BD(8豆)余额");
            tvName.setText("BD(8豆)");
        } else if ("ld".equals(currency)) {
            tv_record_name.setText("(0豆)记录");
            tvBanlaceHint.setText("(0豆)余额");
            tvName.setText("0豆");
        } else if ("cc".equals(currency)) {
            tv_record_name.setText("CC记录");
            tvBanlaceHint.setText("CC余额");
            tvName.setText("CC");
            tv_freeze_tg.setVisibility(View.GONE);
        }


        if (coinConfig.exchangeSwitch.equals("on"))
            tvDuihuan.setVisibility(View.VISIBLE);
        else
            tvDuihuan.setVisibility(View.GONE);
        if (coinConfig.transferSwitch.equals("on"))
            tvTans.setVisibility(View.VISIBLE);
        else
            tvTans.setVisibility(View.GONE);
        if (coinConfig.withdrawalSwitch.equals("on"))
            tvTibi.setVisibility(View.VISIBLE);
        else
            tvTibi.setVisibility(View.GONE);
        if (coinConfig.rechargeSwitch.equals("on"))
            tvChongbi.setVisibility(View.VISIBLE);
        else
            tvChongbi.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        imgClose.setOnClickListener(view -> finish());

        tvDuihuan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Exchange checks run in this order: real-name status, then config loaded, then
                // wallet loaded.
                if (KsstoreSp.getUserBean().getCer_status() != 1) {
                    showMessage("请实名认证");
                    IdAuthInfoActivity.start(mActivity);
                    return;
                }
                if (coinConfig == null) {
                    coinConfig();
                    return;
                }
                if (walleteBean == null) {
                    return;
                }
                if (coinConfig.exchangeSwitch.equals("on")) {
                    // Passes the config, the currency and the plain balance formatted to four
                    // places.
                    ExchangeActivity.starter(mActivity, coinConfig, currency, ConvertUtils.subToFour(walleteBean.getBalance()));
                } else showMessage("暂未开放");
            }
        });
        tvTibi.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (KsstoreSp.getUserBean().getCer_status() != 1) {
                    showMessage("请实名认证");
                    IdAuthInfoActivity.start(mActivity);
                    return;
                }
                if (coinConfig == null) {
                    coinConfig();
                    return;
                }
                if (walleteBean == null) {
                    return;
                }
                if (coinConfig.withdrawalSwitch.equals("on")) {
                    // Withdraw gets the formatted balance and the config, but not the currency
                    // string.
                    WithdrawActivity.starter(mActivity, ConvertUtils.subToFour(walleteBean.getBalance()), coinConfig);
                } else {
                    showMessage("暂未开放");
                }

            }
        });
        // Recharge skips both the real-name check and the wallet check; it needs only the config.
        tvChongbi.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (coinConfig == null) {
                    coinConfig();
                    return;
                }
                if (coinConfig.rechargeSwitch.equals("on")) {
                    // The bl currency opens the BD recharge screen with the whole config; every
                    // other currency opens RechargeActivity with only the config address.
                    if ("bl".equals(currency)) {
                        RechargeBDActivity.start(mActivity, coinConfig);
                    } else
                        RechargeActivity.start(mActivity, coinConfig.address);
                } else {
                    showMessage("暂未开放");
                }

            }
        });
        tvTans.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Unlike exchange and withdraw, transfer checks that the config is loaded before
                // it checks real-name status.
                if (coinConfig == null) {
                    coinConfig();
                    return;
                }
                if (KsstoreSp.getUserBean().getCer_status() != 1) {
                    showMessage("请实名认证");
                    IdAuthInfoActivity.start(mActivity);
                    return;
                }
                if (walleteBean == null) {
                    return;
                }
                if (coinConfig.transferSwitch.equals("on")) {
                    TransferActivity.toTransferActivity(mActivity, coinConfig, ConvertUtils.subToFour(walleteBean.getBalance()), currency);
                } else
                    showMessage("暂未开放");
            }
        });

    }

    @Override
    public void initImmersionBar() {
        // Makes the status bar transparent over the content and lets the layout adjust for the
        // soft keyboard.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .keyboardEnable(true)
                .init();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_assets;
    }
}
