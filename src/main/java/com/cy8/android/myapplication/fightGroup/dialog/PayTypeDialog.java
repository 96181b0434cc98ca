/*
 * Bottom dialog that lets the user pick one pay method and reports its integer code through
 * OnClick. initView decides which rows show from the spell_group config and the passed data, hides
 * any row not in an optional whitelist, and preselects the first visible row. A row click calls
 * select, which stores the code and swaps every check icon, and the pay button confirms the stored
 * code. Codes are tied to rows by the parallel views and types arrays and by the branches in
 * select and onViewClicked, so all three must change together.
 */
package com.cy8.android.myapplication.fightGroup.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.fightGroup.data.MyFightGroupData;
import com.hjq.toast.ToastUtils;

import java.util.Arrays;
import java.util.List;

import butterknife.BindView;

/**
 * 选择支付方式: 1 微信 2 支付宝 3 银行卡转账 4 余额 6 糖果 7 云闪付。
 * 开关按配置 spell_group 显示; 传入资产(payType 不为 2)时另显示余额与糖果及其余额, 银行卡转账只在不传资产时显示。
 * setPayTypes 给出调用方处理的方式时, 只显示其中的。
 */
public class PayTypeDialog extends BaseDialog {
    @BindView(R.id.view_balance)
    View viewBalance;
    @BindView(R.id.tv_balance_amount)
    TextView tvBalanceAmount;
    @BindView(R.id.iv_balance_status)
    ImageView ivBalanceStatus;
    @BindView(R.id.view_candy)
    View viewCandy;
    @BindView(R.id.tv_candy_amount)
    TextView tvCandyAmount;
    @BindView(R.id.iv_candy_status)
    ImageView ivCandyStatus;
    @BindView(R.id.view_wechat)
    View viewWechat;
    @BindView(R.id.iv_wechat_status)
    ImageView ivWechatStatus;
    @BindView(R.id.view_ali)
    View viewAli;
    @BindView(R.id.iv_ali_status)
    ImageView ivAliStatus;
    @BindView(R.id.view_bank)
    View viewBank;
    @BindView(R.id.iv_bank_status)
    ImageView ivBankStatus;
    @BindView(R.id.view_flash)
    View viewFlash;
    @BindView(R.id.iv_flash_status)
    ImageView ivFlashStatus;

    /**
     * May be null; null means no assets were passed, which hides the balance and candy rows and
     * allows the bank row.
     */
    private final MyFightGroupData data;
    private OnClick onClick;
    /**
     * Selected code; 0 means nothing chosen, which blocks confirming.
     */
    private int payType;
    /**
     * Optional whitelist of codes; null leaves every row to the config rules.
     */
    private List<Integer> payTypes;

    public interface OnClick {
        void onConfirm(int type);
    }

    public PayTypeDialog(Context context, MyFightGroupData data) {
        super(context, Gravity.BOTTOM);
        this.data = data;
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * Arrays.asList wraps the varargs array without copying. This only takes effect if called
     * before initView runs, and calling it with no arguments gives an empty list, which hides
     * every row.
     */
    public void setPayTypes(Integer... payTypes) {
        this.payTypes = Arrays.asList(payTypes);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_pay_type;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected void initView() {
        // A missing config falls back to showing WeChat, Alipay and, when data allows, balance,
        // candy and bank; the flash row is the only one that needs a config to appear.
        ApiConfig.SpellGroup sg = KsstoreSp.getConfig() == null ? null : KsstoreSp.getConfig().getSpell_group();
        // Wallet rows need data with payType other than 2; for example data.payType 2 hides
        // balance and candy even when the config enables them.
        boolean wallet = data != null && data.payType != 2;
        // Balance shows if either the numeric status is 1 or the string switch is on.
        show(viewBalance, wallet && (sg == null || sg.getBalance_pay_status() == 1 || on(sg.getBalancePay())));
        show(viewCandy, wallet && (sg == null || sg.getTg_pay_status() == 1));
        show(viewWechat, sg == null || on(sg.getWeChatPay()));
        show(viewAli, sg == null || on(sg.getAliPay()));
        // Bank is the inverse of the wallet rule on data: it shows only when no data was passed.
        show(viewBank, data == null && (sg == null || on(sg.getBankPay())));
        show(viewFlash, sg != null && on(sg.getSandPayBankSwitch()));
        if (data != null) {
            // Null amounts display as 0.
            tvBalanceAmount.setText("(余额：" + (data.balance == null ? "0" : data.balance) + ")");
            tvCandyAmount.setText("(余额：" + (data.tg_balance == null ? "0" : data.tg_balance) + ")");
        }
        // Parallel arrays: views[i] pays with types[i], so this order drives both the whitelist
        // check and which visible row is preselected, balance first, then candy, WeChat, Alipay,
        // bank and flash.
        View[] views = {viewBalance, viewCandy, viewWechat, viewAli, viewBank, viewFlash};
        int[] types = {4, 6, 1, 2, 3, 7};
        for (int i = 0; i < views.length; i++) {
            // This only hides; a row the config already hid stays hidden even if it is
            // whitelisted.
            if (payTypes != null && !payTypes.contains(types[i])) show(views[i], false);
        }
        // If no row is visible nothing is selected, payType keeps its value, 0 on a fresh dialog,
        // and pay then shows the prompt.
        for (int i = 0; i < views.length; i++) {
            if (views[i].getVisibility() == View.VISIBLE) {
                select(types[i]);
                break;
            }
        }
    }

    /**
     * Accepts "on" or "1"; null or any other value counts as off.
     */
    private static boolean on(String s) {
        return "on".equals(s) || "1".equals(s);
    }

    private static void show(View v, boolean show) {
        v.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks exactly one icon per call; a code outside the six is still stored but leaves every
     * icon unchecked.
     */
    private void select(int type) {
        payType = type;
        ivBalanceStatus.setImageResource(type == 4 ? R.drawable.ic_address_check : R.drawable.ic_address_uncheck);
        ivCandyStatus.setImageResource(type == 6 ? R.drawable.ic_address_check : R.drawable.ic_address_uncheck);
        ivWechatStatus.setImageResource(type == 1 ? R.drawable.ic_address_check : R.drawable.ic_address_uncheck);
        ivAliStatus.setImageResource(type == 2 ? R.drawable.ic_address_check : R.drawable.ic_address_uncheck);
        ivBankStatus.setImageResource(type == 3 ? R.drawable.ic_address_check : R.drawable.ic_address_uncheck);
        ivFlashStatus.setImageResource(type == 7 ? R.drawable.ic_address_check : R.drawable.ic_address_uncheck);
    }

    @butterknife.OnClick({R.id.iv_close, R.id.view_balance, R.id.view_candy, R.id.view_wechat, R.id.view_ali,
            R.id.view_bank, R.id.view_flash, R.id.tv_pay})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.view_balance) {
            select(4);
        } else if (id == R.id.view_candy) {
            select(6);
        } else if (id == R.id.view_wechat) {
            select(1);
        } else if (id == R.id.view_ali) {
            select(2);
        } else if (id == R.id.view_bank) {
            select(3);
        } else if (id == R.id.view_flash) {
            select(7);
        } else if (id == R.id.tv_pay) {
            // Covers the case where no row was visible at init and the user tapped none.
            if (payType == 0) {
                ToastUtils.show("请选择支付方式");
                return;
            }
            // The dialog is dismissed first, and the callback is skipped when no listener was set.
            dismiss();
            if (onClick != null) onClick.onConfirm(payType);
        }
    }
}
