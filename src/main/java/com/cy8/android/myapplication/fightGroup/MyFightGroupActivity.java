/*
 * Builds the user's own group-buy dashboard: balances and earnings, four order-tab badges,
 * membership status and the entry points to balance, order, coupon, card, setting, transfer and
 * withdrawal screens. initData fires three independent requests: the group summary goes to setUI,
 * the membership record to vipData and setVipUI, and the coin configuration to configData. The two
 * screen requests are tied to the pull-to-refresh layout, and a pull reruns all three. configData
 * is shared with the transfer and withdrawal click handlers, which cannot proceed until it has
 * arrived.
 */
package com.cy8.android.myapplication.fightGroup;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.CoinConfigData;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.databinding.ActivityFightGroupMyBinding;
import com.cy8.android.myapplication.fightGroup.data.FightGroupVIPData;
import com.cy8.android.myapplication.fightGroup.data.MyFightGroupData;
import com.cy8.android.myapplication.fightGroup.order.FGOrderActivity;
import com.cy8.android.myapplication.luckyAuction.BalanceTransferActivity;
import com.cy8.android.myapplication.luckyAuction.SwitchSettingActivity;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

/**
 * desciption：我的拼团界面
 */
public class MyFightGroupActivity extends BaseActivity {
    /**
     * View binding created in initUi; every other method reads views through it, so initUi must
     * run before any of them.
     */
    private ActivityFightGroupMyBinding mBinding;
    /**
     * badge1 to badge4 pair one-to-one with flOrder1 to flOrder4 and with order tabs 0 to 3.
     */
    private QBadgeView badge1;
    private QBadgeView badge2;
    private QBadgeView badge3;
    private QBadgeView badge4;
    /**
     * Last membership record received; setVipUI reads it and assumes it is non-null.
     */
    private FightGroupVIPData vipData;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyFightGroupActivity.class);
        context.startActivity(starter);
    }

    /**
     * Makes onResume skip the reload on the first resume, so only later resumes, such as returning
     * from a child screen, call initData again.
     */
    private boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst) {
            initData();
        }
        if (isFirst) {
            isFirst = false;
        }
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_fight_group_my;
    }

    @Override
    public void initUi() {
        // The binding is set as the content view here, so getContentLayout supplies the layout id
        // and the binding is created from it.
        mBinding = (ActivityFightGroupMyBinding) DataBindingUtil.setContentView(this, getContentLayout());
        mBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            initData();
        });
        // The layout is used only for pull-to-refresh, so load-more is marked as having no more
        // data from the start.
        mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
        badge1 = new QBadgeView(mActivity);
        badge2 = new QBadgeView(mActivity);
        badge3 = new QBadgeView(mActivity);
        badge4 = new QBadgeView(mActivity);

        // Each badge is attached to its order frame and shifted 18 dp horizontally, with no
        // vertical offset.
        badge1.bindTarget(mBinding.flOrder1).setGravityOffset(18, 0, true);
        badge2.bindTarget(mBinding.flOrder2).setGravityOffset(18, 0, true);
        badge3.bindTarget(mBinding.flOrder3).setGravityOffset(18, 0, true);
        badge4.bindTarget(mBinding.flOrder4).setGravityOffset(18, 0, true);
        // The auto-purchase settings icon appears only when the stored config's
        // auto_spell_switch_status is exactly 1; any other value hides it.
        mBinding.ivSetting.setVisibility(KsstoreSp.getConfig().getSpell_group().auto_spell_switch_status == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        // Group summary request; on success the text fields and badge counts are filled.
        RetrofitClient.createApi(FGApiStore.class)
                .lucky()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindRefresh(mBinding.smartRefreshLayout))
                .subscribe(new BaseObserver<MyFightGroupData>(rxManager) {
                    @Override
                    protected void onSuccess(MyFightGroupData myFightGroupData) {
                        setUI(myFightGroupData);
                    }
                });

        // Membership request; the result is kept in vipData before setVipUI reads it.
        RetrofitClient.createApi(FGApiStore.class)
                .member_index()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindRefresh(mBinding.smartRefreshLayout))
                .subscribe(new BaseObserver<FightGroupVIPData>(rxManager) {
                    @Override
                    protected void onSuccess(FightGroupVIPData data) {
                        vipData = data;
                        setVipUI();
                    }
                });
        // Configuration is fetched on every load, replacing configData once a new response
        // succeeds.
        coinConfig();

    }

    /**
     * Stays null until the first coinConfig success; the transfer and withdrawal handlers test for
     * this.
     */
    private CoinConfigData configData;

    private void coinConfig() {
        Map<String, Object> params = new HashMap<>();
        // Asks for the configuration in the cny currency.
        params.put("currency", "cny");
        RetrofitClient.createApi(ApiStore.class)
                .coinConfig(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<CoinConfigData>(rxManager) {
                    @Override
                    protected void onSuccess(CoinConfigData data) {
                        configData = data;
                    }
                });
    }

    private void setVipUI() {
        // A status outside 0 to 2 matches no case and leaves the views as they were.
        switch (vipData.status) {
            // 0 未购买 1 使用中 2 已过期
            case 0:
                mBinding.tvExplainData.setVisibility(View.INVISIBLE);
                mBinding.tvStatusBtn.setText("去开通");
                mBinding.tvStatusTxt.setVisibility(View.GONE);
                mBinding.tvExplainTxt.setText("购买幸运购自动卡，开启自动购");
                break;
            case 1:
                mBinding.tvExplainData.setVisibility(View.VISIBLE);
                // over_time is shown as sent by the server, without formatting.
                mBinding.tvExplainData.setText("您的会员将于" + vipData.over_time + "到期");
                mBinding.tvStatusBtn.setText("去续费");
                mBinding.tvStatusTxt.setVisibility(View.VISIBLE);
                mBinding.tvStatusTxt.setText("生效中");
                mBinding.tvExplainTxt.setText("NO:"+vipData.member_no);
                break;
            case 2:
                mBinding.tvExplainData.setVisibility(View.VISIBLE);
                mBinding.tvExplainData.setText("您的会员已于" + vipData.over_time + "到期");
                mBinding.tvStatusBtn.setText("去续费");
                mBinding.tvStatusTxt.setVisibility(View.VISIBLE);
                mBinding.tvStatusTxt.setText("已失效");
                mBinding.tvExplainTxt.setText("亲，你已经失去特权" + vipData.over_days + "天啦~");
                break;
        }
    }

    /**
     * Each amount field is parsed with Double.parseDouble, so a null or non-numeric string here
     * throws instead of displaying.
     */
    private void setUI(MyFightGroupData myFightGroupData) {
        mBinding.tvWaitRecord.setText(StringUtils.format2(Double.parseDouble((myFightGroupData.ready_money))));
        mBinding.tvTotalProfit.setText(StringUtils.format2(Double.parseDouble((myFightGroupData.total_money))));
        mBinding.tvBalance.setText(StringUtils.format2(Double.parseDouble((myFightGroupData.balance))));
        mBinding.tvMallProfit.setText(StringUtils.format2(Double.parseDouble((myFightGroupData.money))));
        mBinding.tvOrderCount.setText(myFightGroupData.order_num);
        // Received amount is total minus pending, floored at zero. For example, total "12.5" and
        // ready "2.5" give 10.0, passed to format2. Total "3" with ready "5" gives -2, so "0.00"
        // is shown instead.
        if (Double.parseDouble(myFightGroupData.total_money) - Double.parseDouble(myFightGroupData.ready_money) > 0) {
            mBinding.tvReceived.setText(StringUtils.format2(Double.parseDouble((myFightGroupData.total_money)) - Double.parseDouble((myFightGroupData.ready_money))));
        } else {
            mBinding.tvReceived.setText("0.00");
        }
        // Badge counts follow tab order: in-progress, won, failed, red packets.
        badge1.setBadgeNumber(myFightGroupData.spell_in);
        badge2.setBadgeNumber(myFightGroupData.win_num);
        badge3.setBadgeNumber(myFightGroupData.fail_num);
        badge4.setBadgeNumber(myFightGroupData.red_packet_num);
    }

    @Override
    public void initListener() {
        mBinding.ivReturn.setOnClickListener(view -> finish());
        // The balance label and the amount both open the balance screen in mode 1, passing the
        // amount as currently displayed. The mall-profit amount opens it in mode 2.
        mBinding.tvBalanceTxt.setOnClickListener(view -> FGMyBalanceActivity.start(mActivity, 1, mBinding.tvBalance.getText().toString()));
        mBinding.tvBalance.setOnClickListener(view -> FGMyBalanceActivity.start(mActivity, 1, mBinding.tvBalance.getText().toString()));
        mBinding.tvMallProfit.setOnClickListener(view -> FGMyBalanceActivity.start(mActivity, 2, mBinding.tvMallProfit.getText().toString()));
        // NoDoubleClickListener wraps the order tabs so rapid taps do not open the order screen
        // twice. The tab index passed matches the frame's position.
        mBinding.flOrder1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                FGOrderActivity.starter(mActivity, 0);
            }
        });
        mBinding.flOrder2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                FGOrderActivity.starter(mActivity, 1);
            }
        });
        mBinding.flOrder3.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                FGOrderActivity.starter(mActivity, 2);
            }
        });
        mBinding.flOrder4.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                FGOrderActivity.starter(mActivity, 3);
            }
        });
        mBinding.ivCoupon.setOnClickListener(view -> FGCouponActivity.start(mActivity));
        // 待入账
        mBinding.tvFutureTxt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Tip text for each info label is fixed in the client; showTipDialog only displays
                // it.
                showTipDialog("待入账为T+7结算的收入\n收入自动到账的哦～");
            }
        });
        // 已入账
        mBinding.tvMoneyTxt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showTipDialog("已到账为自收益产生后开始计算\n7天之后自动到账的哦～");
            }
        });
        // 累计收益
        mBinding.tvAccumulateTxt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showTipDialog("累计收益为您在系统内获得的\n所有收益哦～");
            }
        });
        // 开通或续费会员
        mBinding.tvStatusBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                FightGroupVIPActivity.start(mActivity);
            }
        });
        // 旅游自用卡
        mBinding.ivTravelFreelyCard.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                TravelCardActivity.start(mActivity);
            }
        });
        // 自动购设置页面
        mBinding.ivSetting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SwitchSettingActivity.start(mActivity, 0);
            }
        });
        // 去转让按钮
        mBinding.tvGoTransfer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // If the configuration has not arrived yet, the tap only re-requests it and
                // returns, so the user has to tap again after it loads.
                if (configData == null) {
                    coinConfig();
                    return;
                }
                // Only the exact lowercase string "on" enables transfer. The screen receives the
                // configuration and the balance text as displayed.
                if (configData.toluckSwitch.equals("on")) { // 去转让开放
                    BalanceTransferActivity.start(mActivity, 0, configData, mBinding.tvBalance.getText().toString());
                } else {
                    showMessage("暂未开放");
                }
            }
        });
        // 提现
        mBinding.tvGoWithdraw.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Withdrawal gate works the same way as transfer, but uses withdrawalSwitch and
                // opens the withdrawal screen in mode 1.
                if (configData == null) {
                    coinConfig();
                    return;
                }
                if (configData.withdrawalSwitch.equals("on")) { // 提现开放
                    FGBalanceWithdrawActivity.start(mActivity, mBinding.tvBalance.getText().toString(), 1, configData);
                } else {
                    showMessage("暂未开放");
                }
            }
        });
    }

    /**
     * 说明提示
     */
    private void showTipDialog(String tipStr) {
        // The dialog is shown before its text and single button are set.
        CommonTipDialog tipDialog = new CommonTipDialog(mActivity);
        tipDialog.show();
        tipDialog.setInfoTxt(tipStr);
        tipDialog.setOnlyOneBtn("知道了");
    }

    @Override
    public void initImmersionBar() {
        // fl_bar is used as the status-bar placeholder view, and keyboard adjustment is turned
        // off.
        ImmersionBar.with(this).statusBarView(fl_bar).keyboardEnable(false).init();
    }
}
