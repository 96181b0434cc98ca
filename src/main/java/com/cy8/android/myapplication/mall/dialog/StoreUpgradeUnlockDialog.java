/*
 * Shows a centered dialog for one store level, taken from a StoreLevelData: a cover image, the
 * level name and its run cycle in days. The type argument picks the title art and button label: 1
 * gives the unlock variant, and any other value gives the receive variant. The confirm button
 * calls showLevel on the StoreUpgradeInterface, if one has been set, and then dismisses.
 */
package com.cy8.android.myapplication.mall.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.inter_face.StoreUpgradeInterface;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreLevelData;
import com.example.common.utils.GlideUtil;

public class StoreUpgradeUnlockDialog extends BaseDialog {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_work_time_txt)
    TextView tvWorkTimeTxt;
    @BindView(R.id.tv_work_time)
    TextView tvWorkTime;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_bg)
    ConstraintLayout ivBg;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_title)
    ImageView ivTitle;

    private StoreLevelData mBean;
    private int type;
    private StoreUpgradeInterface storeUpgradeInterface;
    public StoreUpgradeUnlockDialog(Context context, StoreLevelData storeLevelData, int type) {
        super(context, Gravity.CENTER);
        mBean = storeLevelData;
        this.type = type;
    }

    @Override
    protected void initView() {
        // Only 1 selects the unlock art and its label; every other value, including 0, falls to
        // the receive variant.
        if (type == 1) {
            ivTitle.setImageResource(R.drawable.bg_store_upgrade_dialog_unlock);
            tvConfirm.setText("我知道了");
        } else {
            ivTitle.setImageResource(R.drawable.bg_store_upgrade_dialog_receive);
            tvConfirm.setText("去解锁");
        }
        // The interface field is read at click time, so setStoreUpgradeInterface may be called
        // after the dialog is shown.
        tvConfirm.setOnClickListener(v -> {
            if (storeUpgradeInterface != null) {
                storeUpgradeInterface.showLevel();
            }
            dismiss();
        });
        // pics must hold at least two entries, because index 1 is read.
        GlideUtil.loadImagePlace(context,mBean.pics.get(1),ivCover);
        tvName.setText(mBean.name);
        // For example, a run_cycle of 30 is shown as "30天".
        tvWorkTime.setText(mBean.run_cycle + "天");
    }

    public void setStoreUpgradeInterface(StoreUpgradeInterface storeUpgradeInterface) {
        this.storeUpgradeInterface = storeUpgradeInterface;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_store_upgrade_unlock;
    }

    @Override
    protected boolean isMach() {
        return true;
    }
}
