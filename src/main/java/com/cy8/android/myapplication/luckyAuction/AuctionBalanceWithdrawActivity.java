/*
 * Lets the user withdraw an auction balance to a bound bank card or Alipay account. The caller
 * passes the shown amount, a balance type and a coin config through start. initUi builds a
 * three-column grid of amounts, and initData fills it and loads the user's payment accounts. The
 * confirm button checks the chosen account and amount, then chains a tip dialog and a code dialog
 * before cashWithdrawal sends the request. The fields aliBean, bankBean and payType are shared
 * state: the tab clicks switch payType, and every path that changes an account ends in
 * setPaymentUI to redraw the account row.
 */
package com.cy8.android.myapplication.luckyAuction;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.LuckyAuctionApi;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.CoinConfigData;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.databinding.ActivityAuctionMyBalanceWithdrawBinding;
import com.cy8.android.myapplication.fightGroup.FGBalanceWithdrawBindActivity;
import com.cy8.android.myapplication.fightGroup.adapter.AuctionBalanceWithdrawAdapter;
import com.cy8.android.myapplication.fightGroup.data.FightGroupBalanceWithdrawData;
import com.cy8.android.myapplication.fightGroup.data.MyFightGroupData;
import com.cy8.android.myapplication.fightGroup.data.PaymentBean;
import com.cy8.android.myapplication.fightGroup.dialog.ChooseBankDialog;
import com.cy8.android.myapplication.fightGroup.dialog.FGBalanceWithdrawDialog;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.cy8.android.myapplication.person.IdAuthInfoActivity;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.FastGridLayoutManager;
import com.example.common.widgets.NoDoubleClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 拍卖余额提现
 */
public class AuctionBalanceWithdrawActivity extends BaseActivity {

    private ActivityAuctionMyBalanceWithdrawBinding mBinding;
    private AuctionBalanceWithdrawAdapter mAdapter;
    /**
     * Cached Alipay and bank accounts. Null means none is bound, which the confirm handler rejects
     * and the info-row handler treats as a prompt to choose or bind one.
     */
    private PaymentBean aliBean, bankBean;
    /**
     * Selected payout tab: 1 is bank card, the default, and 2 is Alipay. The same value is sent as
     * the type when listing accounts and as the type given to the bind screen.
     */
    private int payType = 1;
    private CoinConfigData configData;
    /**
     * A value of 1 picks the balance field and the balance withdrawal record type. Any other value
     * picks the money field and the shop withdrawal record type. The value is also sent as type in
     * the withdrawal request.
     */
    private int balanceType;

    /**
     * The balance string is shown as given until a withdrawal succeeds. configData must be
     * non-null, because initData reads its fields without a check.
     */
    public static void start(Context mActivity, String balance, int type, CoinConfigData configData) {
        Intent intent = new Intent(mActivity, AuctionBalanceWithdrawActivity.class);
        intent.putExtra("amount", balance);
        intent.putExtra("balanceType", type);
        intent.putExtra("configData", configData);
        mActivity.startActivity(intent);
    }

    @Override
    public void initUi() {
        configData = (CoinConfigData) getIntent().getSerializableExtra("configData");
        // Defaults to 1 when the extra is missing.
        balanceType = getIntent().getIntExtra("balanceType", 1);
        mBinding = DataBindingUtil.setContentView(this, getContentLayout());
        mBinding.tvBalance.setText(getIntent().getStringExtra("amount"));

        FastGridLayoutManager mLayoutMnanager = new FastGridLayoutManager(mActivity, 3);
        mBinding.recyclerView.setLayoutManager(mLayoutMnanager);
        mBinding.recyclerView.addItemDecoration(new GridDecoration(false, 12, 3));
        mAdapter = new AuctionBalanceWithdrawAdapter(mActivity);
        mAdapter.bindToRecyclerView(mBinding.recyclerView);
        mAdapter.setHeaderAndEmpty(true);
        // Starts empty, and initData sets the amount cells.
        mAdapter.setNewData(null);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the cell that is already selected does nothing.
            if (mAdapter.getSelectPosition() == position) {
                return;
            }
            // Index 5 is the sixth cell, the custom one built with amount 0 in initData. Selecting
            // it shows the text field, and selecting any other cell hides it again.
            if (position == 5) {
                mBinding.viewCustomAmount.setVisibility(View.VISIBLE);
            } else {
                mBinding.viewCustomAmount.setVisibility(View.GONE);
            }
            mAdapter.setSelectPosition(position);
        });

    }

    @Override
    public void initData() {
        // Shows the required multiple, which comes from the config passed to start.
        mBinding.tvTip.setText("（提现金额需为" + configData.multiple + "的整倍数方可提现）");
        mBinding.tvWithdrawTips.setText(configData.withdrawalInstr);
        // Six cells: five fixed amounts and a last custom cell. That cell's amount of 0 is never
        // sent, because the confirm handler reads the text field for index 5.
        ArrayList<FightGroupBalanceWithdrawData> list = new ArrayList<>();
        list.add(new FightGroupBalanceWithdrawData(1, 100));
        list.add(new FightGroupBalanceWithdrawData(2, 300));
        list.add(new FightGroupBalanceWithdrawData(3, 500));
        list.add(new FightGroupBalanceWithdrawData(4, 1000));
        list.add(new FightGroupBalanceWithdrawData(5, 5000));
        list.add(new FightGroupBalanceWithdrawData(6, 0));
        mAdapter.setNewData(list);

        // Loads the bound accounts so the account row can be filled in when the request returns.
        paymentList();
    }

    private void paymentList() {
        RetrofitClient.createApi(FGApiStore.class)
                .paymentList()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<List<PaymentBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<PaymentBean> paymentBeans) {
                        // Entries with type 1 go to bankBean and every other type goes to aliBean.
                        // If two entries are of the same kind, the later one wins. An empty list
                        // leaves both fields as they were.
                        for (PaymentBean bean : paymentBeans) {
                            if (bean.getType() == 1) {
                                bankBean = bean;
                            } else {
                                aliBean = bean;
                            }
                        }
                        setPaymentUI();
                    }
                });
    }

    private void setPaymentUI() {
        // Redraws the icon, name and number for the current tab from the cached account. When none
        // is cached, it hides the name and shows a prompt to bind one.
        if (payType == 2) {
            mBinding.ivPayIcon.setImageResource(R.drawable.ic_order_ali);
            if (aliBean != null) {
                mBinding.tvName.setVisibility(View.VISIBLE);
                mBinding.tvName.setText(aliBean.getName());
                mBinding.tvNumber.setText(aliBean.getNumber());
            } else {
                mBinding.tvName.setVisibility(View.GONE);
                mBinding.tvNumber.setText("您还没有绑定支付宝账号哦，赶快去绑定吧～");
            }
        } else {
            mBinding.ivPayIcon.setImageResource(R.drawable.ic_order_bank);
            if (bankBean != null) {
                mBinding.tvName.setVisibility(View.VISIBLE);
                mBinding.tvName.setText(bankBean.getName());
                mBinding.tvNumber.setText(bankBean.getNumber());
            } else {
                mBinding.tvName.setVisibility(View.GONE);
                mBinding.tvNumber.setText("您还没有绑定银行卡账号哦，赶快去绑定吧～");
            }
        }

    }

    /**
     * Reloads the balance after a successful withdrawal. balanceType picks the response field:
     * type 1 shows balance, and any other type shows money.
     */
    private void getBalance() {
        RetrofitClient.createApi(LuckyAuctionApi.class).lucky()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<MyFightGroupData>(rxManager) {
                    @Override
                    protected void onSuccess(MyFightGroupData myFightGroupData) {
                        if (balanceType == 1) {
                            mBinding.tvBalance.setText(myFightGroupData.balance);
                        } else {
                            mBinding.tvBalance.setText(myFightGroupData.money);
                        }
                    }
                });
    }

    @Override
    public void initListener() {
        mBinding.icReturn.setOnClickListener(v -> finish());
        mBinding.tvRecord.setOnClickListener(v -> {
            // This is the record filter for the record screen, which is started with an empty
            // start time.
            String type = "balance:withdrawal";
            if (balanceType != 1) {
                type = "shop:withdrawal";
            }
            AuctionBalanceWithdrawRecordActivity.start(mActivity, type, "");
        });

        mBinding.tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                int id = 0;
                // The checks run in order. First the account must be bound. Status 0 (under
                // review) blocks the withdrawal, and status 2 (rejected) opens the bind screen to
                // edit it. Any other status passes and supplies the payments id.
                if (payType == 2) {
                    if (aliBean == null) {
                        showMessage("请绑定支付宝账号");
                        return;
                    }
                    if (aliBean.status == 0) {
                        showMessage("支付宝信息正在审核，暂不能提现");
                        return;
                    } else if (aliBean.status == 2) {
                        showMessage("审核被驳回，请修改信息");
                        FGBalanceWithdrawBindActivity.start(mActivity, 2, aliBean);
                        return;
                    }
                    id = aliBean.getId();
                } else {
                    if (bankBean == null) {
                        showMessage("请绑定银行卡账号");
                        return;
                    }
                    if (bankBean.status == 0) {
                        showMessage("银行卡信息正在审核，暂不能提现");
                        return;
                    } else if (bankBean.status == 2) {
                        showMessage("审核被驳回，请修改信息");
                        FGBalanceWithdrawBindActivity.start(mActivity, 1, bankBean);
                        return;
                    }
                    id = bankBean.getId();
                }
                int amount;
                // The custom cell takes the typed number. A fixed cell takes the amount stored on
                // its item, e.g. index 2 gives 500.
                if (mAdapter.getSelectPosition() == 5) {
                    if (StringUtils.isEmpty(mBinding.etCustomAmount.getText().toString())) {
                        showMessage("请输入自定义提现金额");
                        return;
                    }
                    amount = Integer.valueOf(mBinding.etCustomAmount.getText().toString());
                } else {
                    FightGroupBalanceWithdrawData item = mAdapter.getItem(mAdapter.getSelectPosition());
                    amount = item.amount;
                }
                CommonTipDialog tipDialog = new CommonTipDialog(mActivity);
                // Copies the values into effectively final locals so the lambdas below can capture
                // them.
                int finalId = id;
                int finalAmount = amount;
                tipDialog.setOnClick(() -> {
                    // Confirming the tip opens the code dialog with the amount and config. The
                    // code it returns is passed to cashWithdrawal with the amount and id.
                    new FGBalanceWithdrawDialog(mActivity, finalAmount + "", configData, code -> {
                        cashWithdrawal(finalAmount, finalId, code);
                    }, 1).show();

                });
                // The texts are set after show, the same order used for the other tip dialog in
                // this file.
                tipDialog.show();
                tipDialog.setInfoTxt("系统将随机转款至您的支付宝账户或银行卡账户，确定去提现吗？");
                tipDialog.setGiveUpTxt("取消");
                tipDialog.setContinueTxt("确定");
            }
        });
        mBinding.viewInfo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Users whose certification status is not 1 are sent to identity verification
                // before any account action.
                if (KsstoreSp.getUserBean().getCer_status() != 1) {
                    //没有实名验证，跳转实名验证页面
                    showMessage("请实名认证");
                    IdAuthInfoActivity.start(mActivity);
                    return;
                }
                // With no cached account, it offers the server's accounts of this type. With a
                // cached account, status 0 only shows a toast, and any other status opens the bind
                // screen to edit it.
                if (payType == 2) {
                    if (aliBean == null) {
                        getBankList();
                    } else {
                        if (aliBean.status != 0) {
                            FGBalanceWithdrawBindActivity.start(mActivity, 2, aliBean);
                        } else {
                            ToastUtils.show("您已提交请耐心等待审核，请勿重复提交");
                        }
                    }
                } else {
                    if (bankBean == null) {
                        getBankList();
                    } else {
                        if (bankBean.status != 0) {
                            FGBalanceWithdrawBindActivity.start(mActivity, 1, bankBean);
                        } else {
                            ToastUtils.show("您已提交请耐心等待审核，请勿重复提交");
                        }
                    }
                }
            }
        });
        mBinding.tvAliPay.setOnClickListener(v -> {
            // A click on the tab that is already selected is ignored. Otherwise the colours,
            // underline and account row switch to Alipay.
            if (payType == 2) {
                return;
            }
            payType = 2;
            mBinding.tvAliPay.setTextColor(Color.parseColor("#333333"));
            mBinding.tvBank.setTextColor(Color.parseColor("#999999"));
            mBinding.lineAliPay.setVisibility(View.VISIBLE);
            mBinding.lineBank.setVisibility(View.GONE);
            setPaymentUI();
        });
        mBinding.tvBank.setOnClickListener(v -> {
            // Mirror of the Alipay tab, switching everything back to the bank card.
            if (payType == 1) {
                return;
            }
            payType = 1;
            mBinding.tvAliPay.setTextColor(Color.parseColor("#999999"));
            mBinding.tvBank.setTextColor(Color.parseColor("#333333"));
            mBinding.lineAliPay.setVisibility(View.GONE);
            mBinding.lineBank.setVisibility(View.VISIBLE);
            setPaymentUI();
        });

    }

    /**
     * Sends the amount, payments id, balance type and dialog code. On success it shows a toast,
     * posts FGWithdrawSuccess on EventBus and reloads the balance shown here.
     */
    private void cashWithdrawal(int amount, int id, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("num", amount);
        map.put("payments_id", id);
        map.put("type", balanceType);
        map.put("code", code);
        RetrofitClient.createApi(LuckyAuctionApi.class).cashWithdrawal(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        Toast.makeText(mActivity, "提现成功，请注意查看支付宝或银行卡账号", Toast.LENGTH_LONG).show();
                        EventBus.getDefault().post(new KSEventBusBean.FGWithdrawSuccess());
                        getBalance();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void onEvent(EventBusBean eventBusBean) {
        super.onEvent(eventBusBean);
        // An FGBindPayment event reloads the account list, so the cached accounts and the row are
        // refreshed.
        if (eventBusBean instanceof KSEventBusBean.FGBindPayment) {
            paymentList();
        }
    }


    /**
     * Lists the accounts of the current tab type. A non-empty list opens a chooser, and picking an
     * account asks for confirmation before putPayments binds it. An empty list opens the bind
     * screen with no account.
     */
    private void getBankList() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", payType);
        RetrofitClient.createApi(FGApiStore.class).get_payments(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<List<PaymentBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<PaymentBean> paymentBeans) {
                        if (paymentBeans.size() > 0) {
                            new ChooseBankDialog(mActivity, paymentBeans, bean -> {
                                CommonTipDialog tipDialog = new CommonTipDialog(mActivity);
                                tipDialog.setOnClick(() -> {
                                    putPayments(bean, payType);
                                });
                                tipDialog.show();
                                if (payType == 1) {
                                    // A bank card is named by the last four characters of its
                                    // number, an Alipay account by its full number.
                                    tipDialog.setInfoTxt("确定要绑定尾号" + StringUtils.getLastStr(bean.getNumber(), 4) + "这张银行卡吗？\n");
                                } else {
                                    tipDialog.setInfoTxt("确定要绑定" + bean.getNumber() + "这个支付宝吗？\n");
                                }
                                tipDialog.setGiveUpTxt("再想想");
                                tipDialog.setContinueTxt("确定");
                            }, payType).show();
                        } else {
                            FGBalanceWithdrawBindActivity.start(mActivity, payType, null);
                        }
                    }
                });
    }

    /**
     * The type argument is captured when the account is chosen and decides which cached field
     * takes the bound account. The row is then redrawn for the current payType.
     */
    private void putPayments(PaymentBean bean, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", bean.getId());
        RetrofitClient.createApi(FGApiStore.class).putPayments(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object o) {
                        showMessage("绑定成功");
                        if (type == 1) {
                            bankBean = bean;
                        } else {
                            aliBean = bean;
                        }
                        setPaymentUI();
                    }
                });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarView(fl_bar).keyboardEnable(false).init();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_auction_my_balance_withdraw;
    }
}
