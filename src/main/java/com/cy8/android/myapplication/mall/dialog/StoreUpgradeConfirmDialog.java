/*
 * Centered dialog that shows one store level's picture, name, run cycle, price, output and amount
 * to pay, then acts on the button. A positive price with at least one payment type opens the
 * payment type dialog. Otherwise unlock is called directly with "tg". mType changes only the
 * action label: 2 and 4 set their own text, and other values keep the layout's default.
 */
package com.cy8.android.myapplication.mall.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.inter_face.StoreUpgradeInterface;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreLevelData;
import com.example.common.utils.GlideUtil;

public class StoreUpgradeConfirmDialog extends BaseDialog {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_work_time_txt)
    TextView tvWorkTimeTxt;
    @BindView(R.id.tv_work_time)
    TextView tvWorkTime;
    @BindView(R.id.iv_bg_2)
    ImageView ivBg2;
    @BindView(R.id.iv_bg_3)
    ImageView ivBg3;
    @BindView(R.id.iv_candy_1)
    ImageView ivCandy1;
    @BindView(R.id.tv_pledge_txt)
    TextView tvPledgeTxt;
    @BindView(R.id.tv_pledge)
    TextView tvPledge;
    @BindView(R.id.iv_candy_2)
    ImageView ivCandy2;
    @BindView(R.id.tv_income_txt)
    TextView tvIncomeTxt;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_pay_txt)
    TextView tvPayTxt;
    @BindView(R.id.view_button)
    LinearLayout viewButton;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private StoreLevelData mBean;
    private int mType;
    private StoreUpgradeInterface storeUpgradeInterface;
    private StoreUpgradePayTypeDialog mDialog;

    /**
     * storeAmount is used only to build the payment type dialog.
     */
    public StoreUpgradeConfirmDialog(Context context, StoreLevelData mBean, int mType, StoreUpgradeInterface storeUpgradeInterface, String storeAmount) {
        super(context, Gravity.CENTER);
        this.mBean = mBean;
        this.mType = mType;
        this.storeUpgradeInterface = storeUpgradeInterface;
        // The payment dialog is built once per confirm dialog and reused on every button tap.
        mDialog = new StoreUpgradePayTypeDialog(context, storeAmount, mBean,storeUpgradeInterface);
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_store_upgrade_confirm;
    }


    @Override
    protected void initView() {
        // Index 1 requires pics to hold at least two entries, or get throws.
        GlideUtil.loadImagePlace(context, mBean.pics.get(1), ivCover);
        tvName.setText(mBean.name);
        tvWorkTime.setText(mBean.run_cycle + "天");
        tvPledge.setText(mBean.price + "");
        tvIncome.setText(mBean.output);
        // The amount shown is price minus deduction. For example, 100 and 30 show 70 before the
        // candy unit.
        tvPay.setText(mBean.price - mBean.deduction + " 糖果");
        if (mType == 2) {
            tvPayTxt.setText("续期");
        }else if (mType == 4) {
            tvPayTxt.setText("升级");
        }
        ivClose.setOnClickListener(view -> dismiss());
        viewButton.setOnClickListener(view -> {
            if (mBean.price>0&&mBean.pay_types>=1){
                // The isShowing check stops a second tap from showing the same dialog again.
                if (!mDialog.isShowing()){
                    mDialog.show();
                }
            }else {
                // This branch covers a non-positive price or pay_types below 1.
                storeUpgradeInterface.unlock(mBean,"tg");
            }
        });
    }
}
