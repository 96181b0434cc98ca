/*
 * A bottom-anchored dialog where the user picks one of three payment types for a store level and
 * hands the choice back through StoreUpgradeInterface. initView shows the balance passed in and
 * may hide the mix option. onViewClicked moves the single selection and its check icons, and the
 * pay button calls unlock with the level data and the current type before closing. Selection state
 * lives only in payType, which starts as "tg".
 */
package com.cy8.android.myapplication.mall.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.inter_face.StoreUpgradeInterface;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreLevelData;

public class StoreUpgradePayTypeDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_candy)
    TextView tvCandy;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.iv_wechat_status)
    ImageView ivWechatStatus;
    @BindView(R.id.view_wechat)
    RelativeLayout viewWechat;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.iv_ali_status)
    ImageView ivAliStatus;
    @BindView(R.id.view_ali)
    RelativeLayout viewAli;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_mix)
    TextView tvMix;
    @BindView(R.id.iv_mix_status)
    ImageView ivMixStatus;
    @BindView(R.id.view_mix)
    RelativeLayout viewMix;
    /**
     * Receives the chosen level and payment type when pay is pressed.
     */
    private StoreUpgradeInterface storeUpgradeInterface;
    private StoreLevelData bean;
    /**
     * payType is always one of "tg", "bank" or "mix"; because it starts at "tg", pressing pay
     * without touching any option sends "tg". amount is shown as given, with no formatting.
     */
    private String payType = "tg", amount;


    public StoreUpgradePayTypeDialog(@NonNull Context context,
                                     String amount,
                                     StoreLevelData bean,
                                     StoreUpgradeInterface inter) {
        // Gravity.BOTTOM is handed to BaseDialog to anchor the dialog at the bottom of the screen.
        super(context, Gravity.BOTTOM);
        this.amount = amount;
        this.bean = bean;
        this.storeUpgradeInterface = inter;
    }

    protected boolean isMach() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_store_upgrade_pay_type;
    }

    @Override
    protected void initView() {
        // String concatenation puts the raw value in the label, so an amount of "12.5" shows as
        // "(余额：12.5)" and a null amount shows as "null".
        tvAmount.setText("(余额：" + amount + ")");
        //pay_types=2 才显示
        if (bean.pay_types != 2) {
            // A GONE view receives no clicks, so while it is hidden payType can never become
            // "mix".
            viewMix.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_close,
            R.id.view_wechat,
            R.id.view_ali,
            R.id.view_mix,
            R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.view_wechat://糖果支付
                // Returning early when the option is already selected skips redundant icon
                // updates; each branch sets all three icons, so exactly one shows as checked.
                if (payType.equals("tg")) {
                    return;
                }
                payType = "tg";
                ivWechatStatus.setImageResource(R.drawable.ic_address_check);
                ivMixStatus.setImageResource(R.drawable.ic_address_uncheck);
                ivAliStatus.setImageResource(R.drawable.ic_address_uncheck);
                break;
            case R.id.view_ali:
                if (payType.equals("bank")) {
                    return;
                }
                payType = "bank";
                ivWechatStatus.setImageResource(R.drawable.ic_address_uncheck);
                ivMixStatus.setImageResource(R.drawable.ic_address_uncheck);
                ivAliStatus.setImageResource(R.drawable.ic_address_check);
                break;
            case R.id.view_mix:
                if (payType.equals("mix")) {
                    return;
                }
                payType = "mix";
                ivWechatStatus.setImageResource(R.drawable.ic_address_uncheck);
                ivMixStatus.setImageResource(R.drawable.ic_address_check);
                ivAliStatus.setImageResource(R.drawable.ic_address_uncheck);
                break;
            case R.id.tv_pay:
                // unlock receives the same bean given to the constructor plus the current type;
                // the dialog closes at once and does not wait for any result.
                storeUpgradeInterface.unlock(bean, payType);
                dismiss();
                break;
        }
    }
}
