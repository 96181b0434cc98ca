/*
 * Withdrawal screen that shows the balance passed in by the caller, offers six amount tiles (five
 * fixed sums plus a custom entry at index 5), and lets the user pay out to a bank card or to
 * Alipay. initData fills the tiles and loads the user's bound accounts into bankBean and aliBean,
 * which setPaymentUI then renders for the current payType. The confirm button checks the chosen
 * account's review status and the amount. It then opens a tip dialog and a code dialog in turn
 * before cashWithdrawal sends the request and refreshes the balance. Tapping the account row, and
 * FGBindPayment events, either re-fetch accounts or bind one, which keeps those two fields
 * current.
 */
package com.cy8.android.myapplication.fightGroup;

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
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.CoinConfigData;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.databinding.ActivityFgMyBalanceWithdrawBinding;
import com.cy8.android.myapplication.fightGroup.adapter.FightGroupBalanceWithdrawAdapter;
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

public class FGBalanceWithdrawActivity extends BaseActivity {

    private ActivityFgMyBalanceWithdrawBinding mBinding;
    private FightGroupBalanceWithdrawAdapter mAdapter;
    /**
     * Read from the intent in initUi; initData uses its multiple and withdrawalInstr straight
     * away, so callers of start need to pass a non-null config.
     */
    private CoinConfigData configData;
    /**
     * Holds the account of type 1 from paymentList or putPayments; null means no bank card is
     * bound, and both setPaymentUI and the confirm handler check for that.
     */
    private PaymentBean bankBean;
    /**
     * Holds every non-bank account from paymentList; null means no Alipay account is bound.
     */
    private PaymentBean aliBean;
    /**
     * 1 selects the plain balance; any other value selects the group-buy balance. It sets the
     * record type, the field that getBalance shows, and the "type" sent in cashWithdrawal.
     */
    private int balanceType;

    private int payType = 1;      // 提现方式,1 银行卡，2，支付宝

    /**
     * The extras are read back in initUi under the same three keys; amount is shown exactly as it
     * was passed.
     */
    public static void start(Context context, String amount, int balanceType, CoinConfigData data) {
        Intent intent = new Intent(context, FGBalanceWithdrawActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("balanceType", balanceType);
        intent.putExtra("configData", data);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        // The extras are read before the layout is inflated; balanceType falls back to 1 when the
        // extra is missing.
        configData = (CoinConfigData) getIntent().getSerializableExtra("configData");
        balanceType = getIntent().getIntExtra("balanceType", 1);
        mBinding = DataBindingUtil.setContentView(this, getContentLayout());
        mBinding.tvBalance.setText(getIntent().getStringExtra("amount"));

        FastGridLayoutManager manager = new FastGridLayoutManager(mActivity, 3);
        mBinding.recyclerView.setLayoutManager(manager);
        // Three columns with a 12 spacing, so the six tiles from initData fill two rows.
        mBinding.recyclerView.addItemDecoration(new GridDecoration(false, 12, 3));
        mAdapter = new FightGroupBalanceWithdrawAdapter(mActivity);
        mAdapter.bindToRecyclerView(mBinding.recyclerView);
        mAdapter.setHeaderAndEmpty(true);
        // Starts with an empty list; the real tiles are only set in initData.
        mAdapter.setNewData(null);
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Tapping the tile that is already selected does nothing, so the custom field is not
            // toggled again.
            if (mAdapter.getSelectPosition() == i) return;

            // Index 5 is the sixth tile, the custom entry, and only it reveals the custom amount
            // input.
            if (i == 5) {
                mBinding.viewCustomAmount.setVisibility(View.VISIBLE);
            } else {
                mBinding.viewCustomAmount.setVisibility(View.GONE);
            }
            mAdapter.setSelectPosition(i);
        });
    }

    @Override
    public void initData() {
        mBinding.tvTip.setText("（提现金额需为" + configData.multiple + "的整倍数方可提现）");
        mBinding.tvWithdrawTips.setText(configData.withdrawalInstr);

        // A tile's position maps to its amount, e.g. position 3 gives 1000. The last tile has
        // amount 0 because the confirm handler reads the edit text for position 5 and never this
        // value.
        List<FightGroupBalanceWithdrawData> list = new ArrayList<>();
        list.add(new FightGroupBalanceWithdrawData(1, 100));
        list.add(new FightGroupBalanceWithdrawData(2, 300));
        list.add(new FightGroupBalanceWithdrawData(3, 500));
        list.add(new FightGroupBalanceWithdrawData(4, 1000));
        list.add(new FightGroupBalanceWithdrawData(5, 5000));
        list.add(new FightGroupBalanceWithdrawData(6, 0));
        mAdapter.setNewData(list);

        // Accounts are fetched after the tiles are set, with a loading dialog, and shown once the
        // reply arrives.
        paymentList();
    }

    private void paymentList() {
        RetrofitClient.createApi(FGApiStore.class)
                .paymentList()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<List<PaymentBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<PaymentBean> data) {
                        // Type 1 goes to bankBean and every other type to aliBean; if the list has
                        // two of one type, the later one wins. The fields are not cleared first,
                        // so a type that is absent from the reply keeps its earlier value.
                        for (PaymentBean bean : data) {
                            if (bean.getType() == 1) {
                                bankBean = bean;
                            } else {
                                aliBean = bean;
                            }
                        }
                        // Renders whichever account matches the tab that is active now.
                        setPaymentUI();
                    }
                });
    }

    /**
     * Sets the icon by payType. With a bound account it shows the name and number; without one it
     * hides the name and puts a bind prompt in the number view.
     */
    private void setPaymentUI() {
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
     * Called only after a successful withdrawal to reload the shown amount, with no loading
     * dialog. balanceType 1 shows data.balance, and any other value shows data.money.
     */
    private void getBalance() {
        RetrofitClient.createApi(FGApiStore.class)
                .lucky()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<MyFightGroupData>(rxManager) {
                    @Override
                    protected void onSuccess(MyFightGroupData data) {
                        if (balanceType == 1) {
                            // 余额提现
                            mBinding.tvBalance.setText(data.balance);
                        } else {
                            // 拼购提现
                            mBinding.tvBalance.setText(data.money);
                        }

                    }
                });
    }

    @Override
    public void initListener() {
        mBinding.icReturn.setOnClickListener(view -> {
            finish();
        });
        // 提现记录
        mBinding.tvRecord.setOnClickListener(view -> {
            // The record screen gets a type key that matches the balance being withdrawn.
            String type = balanceType == 1 ? "balance:withdrawal" : "shop:withdrawal";
            FGBalanceWithdrawRecordActivity.start(mActivity, type, "");
        });

        // 提现
        mBinding.tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Set only once the account passes its checks: null asks the user to bind one,
                // status 0 means under review, and status 2 means rejected and opens the bind
                // screen for editing. Any other status goes on to the amount step.
                int paymentsId;    //绑定账号ID
                if (payType == 2) {
                    if (aliBean == null) {
                        showMessage("请绑定支付宝账号");
                        return;
                    } else if (aliBean.status == 0) {
                        showMessage("支付宝信息正在审核，暂不能提现");
                        return;
                    } else if (aliBean.status == 2) {
                        showMessage("审核被驳回，请修改信息");
                        FGBalanceWithdrawBindActivity.start(mActivity, 2, aliBean);
                        return;
                    }
                    paymentsId = aliBean.getId();
                } else {
                    if (bankBean == null) {
                        showMessage("请绑定银行卡账号");
                        return;
                    } else if (bankBean.status == 0) {
                        showMessage("银行卡信息正在审核，暂不能提现");
                        return;
                    } else if (bankBean.status == 2) {
                        showMessage("审核被驳回，请修改信息");
                        FGBalanceWithdrawBindActivity.start(mActivity, 1, bankBean);
                        return;
                    }
                    paymentsId = bankBean.getId();
                }

                int amount;   //提现金额
                // For position 5 the typed text is parsed as an integer; for the other tiles the
                // tile's fixed amount is used, e.g. position 1 gives 300.
                if (mAdapter.getSelectPosition() == 5) {  //自定义
                    if (StringUtils.isEmpty(mBinding.etCustomAmount.getText().toString())) {
                        showMessage("请输入自定义提现金额");
                        return;
                    } else {
                        amount = Integer.valueOf(mBinding.etCustomAmount.getText().toString());
                    }
                } else {
                    amount = mAdapter.getItem(mAdapter.getSelectPosition()).amount;
                }
                // Two-step confirmation: the tip dialog's continue action opens
                // FGBalanceWithdrawDialog with the amount as a string and the config. Its callback
                // returns a code, which goes to cashWithdrawal along with the captured amount and
                // paymentsId.
                CommonTipDialog dialog = new CommonTipDialog(mActivity);
                dialog.setOnClick(() -> {
                    new FGBalanceWithdrawDialog(mActivity, amount + "", configData,
                            code -> cashWithdrawal(amount, paymentsId, code), 1).show();
                });
                dialog.show();
                dialog.setInfoTxt("系统将随机转款至您的支付宝账户或银行卡账户，确定去提现吗？");
                dialog.setGiveUpTxt("取消");
                dialog.setContinueTxt("确定");
            }
        });


        // 绑定或修改账户信息
        mBinding.viewInfo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Binding needs real-name verification, meaning cer_status 1; any other value
                // sends the user to the ID screen instead.
                if (KsstoreSp.getUserBean().getCer_status() != 1) {
                    showMessage("请实名认证");
                    IdAuthInfoActivity.start(mActivity);
                    return;
                }

                // With no account, candidates are fetched through getBankList. With status other
                // than 0 (approved or rejected), the edit screen opens for the existing account.
                // Status 0 means a submission is pending, so only a toast is shown.
                if (payType == 2) {
                    if (aliBean == null) {
                        getBankList();
                    } else if (aliBean.status != 0) {
                        FGBalanceWithdrawBindActivity.start(mActivity, 2, aliBean);
                    } else {
                        ToastUtils.show("您已提交请耐心等待审核，请勿重复提交");
                    }
                } else {
                    if (bankBean == null) {
                        getBankList();
                    } else if (bankBean.status != 0) {
                        FGBalanceWithdrawBindActivity.start(mActivity, 1, bankBean);
                    } else {
                        ToastUtils.show("您已提交请耐心等待审核，请勿重复提交");
                    }
                }
            }
        });

        // 切换到支付宝提现
        mBinding.tvAliPay.setOnClickListener(view -> {
            // A tap on the tab that is already active is ignored. Otherwise the text colours and
            // the underline swap, and the account area is re-rendered for Alipay.
            if (payType == 2) return;
            payType = 2;
            mBinding.tvAliPay.setTextColor(Color.parseColor("#333333"));
            mBinding.tvBank.setTextColor(Color.parseColor("#999999"));
            mBinding.lineAliPay.setVisibility(View.VISIBLE);
            mBinding.lineBank.setVisibility(View.GONE);
            setPaymentUI();
        });
        // 切换到银行卡提现
        mBinding.tvBank.setOnClickListener(view -> {
            // Mirror of the Alipay tab: it switches back to bank-card mode and re-renders the
            // account area.
            if (payType == 1) return;
            payType = 1;
            mBinding.tvAliPay.setTextColor(Color.parseColor("#999999"));
            mBinding.tvBank.setTextColor(Color.parseColor("#333333"));
            mBinding.lineAliPay.setVisibility(View.GONE);
            mBinding.lineBank.setVisibility(View.VISIBLE);
            setPaymentUI();
        });
    }

    // 余额提现
    private void cashWithdrawal(int num, int paymentsId, String code) {
        // The request body carries the amount, the chosen account id, the balance type and the
        // code from the code dialog.
        Map<String, Object> map = new HashMap<>();
        map.put("num", num);
        map.put("payments_id", paymentsId);
        map.put("type", balanceType);      //余额类型:1=余额,2=拼购余额
        map.put("code", code);
        RetrofitClient.createApi(FGApiStore.class)
                .cashWithdrawal(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        Toast.makeText(mActivity, "提现成功，请注意查看支付宝或银行卡账号", Toast.LENGTH_LONG).show();
                        // Other screens listening for FGWithdrawSuccess can react; this screen
                        // then reloads its own balance through getBalance.
                        EventBus.getDefault().post(new KSEventBusBean.FGWithdrawSuccess());
                        getBalance();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void onEvent(EventBusBean messageEvent) {
        super.onEvent(messageEvent);
        if (messageEvent instanceof KSEventBusBean.FGBindPayment) {
            paymentList();
        }
    }

    //绑定账号：拉取账号列表
    private void getBankList() {
        // Fetches the accounts for the current payType. A non-empty list opens a chooser, and
        // picking an entry asks for confirmation before putPayments. An empty list opens the bind
        // screen with a null bean so a new account can be created.
        Map<String, Object> map = new HashMap<>();
        map.put("type", payType);
        RetrofitClient.createApi(FGApiStore.class)
                .get_payments(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<List<PaymentBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<PaymentBean> data) {
                        if (data.size() > 0) {
                            new ChooseBankDialog(mActivity, data, bean -> {
                                CommonTipDialog dialog = new CommonTipDialog(mActivity);
                                dialog.setOnClick(() -> {
                                    // payType is read when the user confirms, and it decides which
                                    // field putPayments fills.
                                    putPayments(bean, payType);
                                });
                                dialog.show();
                                //1=银行卡,2=支付宝
                                if (payType == 1) {
                                    // Bank cards show only the last four characters of the number,
                                    // while Alipay shows the full number.
                                    dialog.setInfoTxt("确定要绑定尾号" + StringUtils.getLastStr(bean.getNumber(), 4) + "这张银行卡吗？\n");
                                } else {
                                    dialog.setInfoTxt("确定要绑定" + bean.getNumber() + "这个支付宝吗？\n");
                                }
                                dialog.setGiveUpTxt("再想想");
                                dialog.setContinueTxt("确定");

                            }, payType).show();
                        } else {
                            FGBalanceWithdrawBindActivity.start(mActivity, payType, null);
                        }
                    }
                });
    }

    //绑定账号：绑定账号请求
    private void putPayments(PaymentBean bean, int paytype) {
        HashMap<String, Object> parameterMap = new HashMap<>();
        // Only the chosen account's id is sent.
        parameterMap.put("id", bean.getId());
        RetrofitClient.createApi(FGApiStore.class)
                .putPayments(parameterMap)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object response) {
                        showMessage("绑定成功");
                        // On success the picked bean is stored directly instead of reloading
                        // paymentList, so its status is the one that get_payments returned.
                        if (paytype == 1) {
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
        // Pads the status bar with fl_bar and leaves keyboard handling off for this screen.
        ImmersionBar.with(this)
                .statusBarView(fl_bar)
                .keyboardEnable(false)
                .init();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_fg_my_balance_withdraw;
    }
}
