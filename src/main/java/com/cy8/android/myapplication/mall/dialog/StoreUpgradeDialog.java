/*
 * Bottom dialog listing store levels in a RecyclerView through StoreUpgradeLevelAdapter. Child
 * clicks on a row toggle its reward tips, open a StoreUpgradeConfirmDialog in mode 1, 2 or 4
 * depending on the button and the row's button_status, or call the callback's close. Closing this
 * dialog also dismisses the most recent confirm dialog.
 */
package com.cy8.android.myapplication.mall.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.ui.BaseCore;
import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.adapter.StoreUpgradeLevelAdapter;
import com.cy8.android.myapplication.mall.inter_face.StoreUpgradeInterface;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreLevelData;

import java.util.List;

public class StoreUpgradeDialog extends BaseDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private List<StoreLevelData> mList;

    private StoreUpgradeLevelAdapter mAdapter;

    /**
     * Holds only the latest confirm dialog. Each click builds a new one and replaces this
     * reference, so dismiss can close only the last one opened.
     */
    private StoreUpgradeConfirmDialog mDialog;
    private StoreUpgradePayTypeDialog mPayTypeDialog;
    private StoreUpgradeInterface storeUpgradeInterface;
    /**
     * Passed unchanged to every confirm dialog it opens.
     */
    private String amount;

    public StoreUpgradeDialog(Context context, List<StoreLevelData> mList, StoreUpgradeInterface storeUpgradeInterface,String amount) {
        super(context, Gravity.BOTTOM);
        this.mList = mList;
        this.storeUpgradeInterface = storeUpgradeInterface;
        this.amount = amount;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_store_upgrade;
    }


    @Override
    protected void initView() {
        ivClose.setOnClickListener(view -> {
            dismiss();
        });
        mAdapter = new StoreUpgradeLevelAdapter(context);
        mAdapter.bindToRecyclerView(recyclerView);

        // With no item animator, notifyItemChanged after a tips toggle redraws the row without a
        // change animation.
        recyclerView.setItemAnimator(null);
        mAdapter.setHeaderAndEmpty(true);
        // The empty view uses the shared empty image from BaseCore and is shown when mList has no
        // items.
        View view = LayoutInflater.from(context).inflate(R.layout.empty_list, null);
        ImageView imgEmptyList = view.findViewById(R.id.img_empty_list);
        imgEmptyList.setImageResource(BaseCore.emptyImg);
        mAdapter.setEmptyView(view);
        mAdapter.setNewData(mList);
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.iv_show://显示隐藏显示奖励
                    // Flips the row's own flag and refreshes only that position.
                    mAdapter.getItem(position).isShowTips = !mAdapter.getItem(position).isShowTips;
                    mAdapter.notifyItemChanged(position);
                    break;
                case R.id.tv_operate_2://续期
                    // The renew button acts only when button_status is 2, and it opens the confirm
                    // dialog in mode 2.
                    if (mAdapter.getItem(position).button_status == 2) {
                        mDialog = new StoreUpgradeConfirmDialog(context, mAdapter.getItem(position), 2, storeUpgradeInterface,amount);
                        mDialog.show();
                    }
                    break;
                case R.id.tv_operate://申请店铺，升级店铺
                    // Status 0 opens mode 1 and status 4 opens mode 4. Statuses 2 and 5 call close
                    // on the callback, and any other status does nothing.
                    switch (mAdapter.getItem(position).button_status) {
                        case 0: //申请
                            mDialog = new StoreUpgradeConfirmDialog(context, mAdapter.getItem(position), 1, storeUpgradeInterface,amount);
                            mDialog.show();
                            break;
                        case 2://续期
                        case 5:
                            storeUpgradeInterface.close();
                            break;
                        case 4://升级
                            mDialog = new StoreUpgradeConfirmDialog(context, mAdapter.getItem(position), 4, storeUpgradeInterface,amount);
                            mDialog.show();
                            break;
                    }
                    break;
            }
        });
    }


    @Override
    public void dismiss() {
        // Closes the child confirm dialog first, so it does not stay on screen after this list is
        // gone.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.dismiss();
    }
}
