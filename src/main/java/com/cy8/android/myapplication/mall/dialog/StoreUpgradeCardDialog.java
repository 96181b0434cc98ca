/*
 * A bottom-anchored dialog that shows the store's card count, a progress bar of cards used against
 * the allowed maximum, and a list of tasks, and lets the user give cards away or use them. The
 * give and use buttons open StoreUpgradeCardGiveDialog and StoreUpgradeCardUseDialog, passing this
 * dialog as their StoreUpgradeCardInterface callback. Their give and use calls come back here and
 * are checked against mBean.energy_card_num and the remaining allowance before a request is sent.
 * After a request succeeds, store_card_tasks and store_info reload the data and overwrite mBean,
 * mMaxUseNumber, mUsedNumber and the views that show them.
 */
package com.cy8.android.myapplication.mall.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCore;
import com.base.core.ui.BaseDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.adapter.StoreUpgradeCardAdapter;
import com.cy8.android.myapplication.mall.inter_face.StoreUpgradeCardInterface;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreCardData;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreMainData;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreMessageEvent;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StoreUpgradeCardDialog extends BaseDialog implements StoreUpgradeCardInterface {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.tv_give)
    TextView tvGive;
    @BindView(R.id.view_card)
    View viewCard;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_talking_title)
    TextView tvTalkingTitle;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.view_pb)
    ConstraintLayout viewPb;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.view_income)
    ConstraintLayout viewIncome;

    /**
     * Only store_card_tasks replaces this after construction, and it replaces the whole object;
     * the card count, the task list and both button checks read from it.
     */
    private StoreCardData mBean;
    /**
     * This field and mUsedNumber together give the remaining allowance, max minus used, and
     * store_info overwrites both after each give or use.
     */
    private int mMaxUseNumber;
    private int mUsedNumber;
    private StoreUpgradeCardAdapter mAdapter;
    /**
     * Both child dialogs are kept so the success callbacks can dismiss the dialog that started the
     * request.
     */
    private StoreUpgradeCardGiveDialog mDialog;
    private StoreUpgradeCardUseDialog mDialog2;

    public StoreUpgradeCardDialog(Context context, StoreCardData bean, int maxUseNumber, int usedNumber) {
        super(context, Gravity.BOTTOM);
        mBean = bean;
        mMaxUseNumber = maxUseNumber;
        mUsedNumber = usedNumber;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_store_upgrade_card;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected void initView() {

        ivClose.setOnClickListener(v -> dismiss());

        tvCount.setText("x" + mBean.energy_card_num);

        tvProgress.setText(mUsedNumber + "/" + mMaxUseNumber);
        // The float operands avoid integer division. For example, 3 used of 8 gives 3 / 8 * 100 =
        // 37.5, and the cast truncates it to 37.
        float progress = mUsedNumber * 1.0f / mMaxUseNumber * 1.0f * 100;
        pbProgress.setProgress((int) progress);

        mAdapter = new StoreUpgradeCardAdapter(context);
        mAdapter.bindToRecyclerView(recyclerView);
        // With a null item animator, RecyclerView does not animate row changes when setNewData
        // replaces the list after a reload.
        recyclerView.setItemAnimator(null);
        // In BaseQuickAdapter, this lets a header and the empty view appear together, so the empty
        // layout still shows when there are no tasks.
        mAdapter.setHeaderAndEmpty(true);
        View empty = LayoutInflater.from(context).inflate(R.layout.empty_list, null);
        ((ImageView) empty.findViewById(R.id.img_empty_list)).setImageResource(BaseCore.emptyImg);
        mAdapter.setEmptyView(empty);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only task types 0 through 2, inclusive, open the task submission dialog, and
                // that dialog is given the item's id. A child click on a row of any other type
                // does nothing.
                if (mAdapter.getItem(position).type <= 2 && mAdapter.getItem(position).type >= 0) {
                    StoreUpgradeCardTaskDialog dialog = new StoreUpgradeCardTaskDialog(context, mAdapter.getItem(position).id);
                    dialog.show();
                }
            }
        });
        mAdapter.setNewData(mBean.tasks);

        tvGive.setOnClickListener(v -> {
            if (mBean.energy_card_num > 0) {
                // The full card count becomes the give dialog's stated maximum, but the limit is
                // enforced again in give().
                mDialog = new StoreUpgradeCardGiveDialog(context, mBean.energy_card_num, this);
                mDialog.show();
            } else {
                ToastUtils.show("流量卡不足");
            }
        });

        tvUse.setOnClickListener(v -> {
            if (mBean.energy_card_num > 0) {
                // The remaining allowance decides the case. With a max of 10 and 7 used, the use
                // dialog gets 3. With 10 used, the difference is 0 and only the limit toast
                // appears.
                if (mMaxUseNumber - mUsedNumber > 0) {
                    mDialog2 = new StoreUpgradeCardUseDialog(context, mMaxUseNumber - mUsedNumber, this);
                    mDialog2.show();
                } else {
                    ToastUtils.show("当前流量卡已达到上限");
                }
            } else {
                ToastUtils.show("流量卡不足");
            }
        });
    }

    /**
     * This reloads the card data, then rewrites the count label and the task list from the new
     * bean.
     */
    private void store_card_tasks() {
        RetrofitClient.createApi(ApiStore.class).store_card_tasks()
                .compose(RxHelper.handleResult()).compose(RxHelper.requestWithDlg(context, false))
                .subscribe(new BaseObserver<StoreCardData>(null) {
                    @Override
                    protected void onSuccess(StoreCardData bean) {
                        mBean = bean;
                        tvCount.setText("x" + mBean.energy_card_num);
                        mAdapter.setNewData(mBean.tasks);
                    }
                });
    }

    private void store_card_give(int userId, int num) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("num", num);
        // After a successful gift, the child dialog is closed and both the card data and the usage
        // info are reloaded, because the owned count has changed.
        RetrofitClient.createApi(ApiStore.class).store_card_give(map)
                .compose(RxHelper.handleResult()).compose(RxHelper.requestWithDlg(context, false))
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object bean) {
                        ToastUtils.show("赠送成功");
                        if (mDialog != null && mDialog.isShowing())
                            mDialog.dismiss();

                        store_card_tasks();
                        store_info();
                    }
                });
    }

    private void store_card_use(int num) {
        Map<String, Object> map = new HashMap<>();
        map.put("num", num);
        RetrofitClient.createApi(ApiStore.class).store_card_use(map)
                .compose(RxHelper.handleResult()).compose(RxHelper.requestWithDlg(context, false))
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object bean) {
                        ToastUtils.show("使用成功");
                        if (mDialog2 != null && mDialog2.isShowing())
                            mDialog2.dismiss();
                        store_card_tasks();
                        store_info();
                        // Only a successful use posts StoreMessageEvent, so EventBus subscribers
                        // elsewhere are told after a use but not after a gift.
                        EventBus.getDefault().post(new StoreMessageEvent());
                    }
                });
    }

    /**
     * This recomputes the progress label and bar from the server's max and used values, with the
     * same arithmetic as initView.
     */
    private void store_info() {
        RetrofitClient.createApi(ApiStore.class).store_info()
                .compose(RxHelper.handleResult()).compose(RxHelper.requestWithDlg(context, false))
                .subscribe(new BaseObserver<StoreMainData>(null) {
                    @Override
                    protected void onSuccess(StoreMainData bean) {
                        mMaxUseNumber = bean.ec_max_use;
                        mUsedNumber = bean.ec_used;
                        tvProgress.setText(mUsedNumber + "/" + mMaxUseNumber);
                        float progress = mUsedNumber * 1.0f / mMaxUseNumber * 1.0f * 100;
                        pbProgress.setProgress((int) progress);
                    }
                });
    }

    @Override
    public void give(int userId, int num) {
        // A gift is checked only against the cards owned. With 5 owned, asking for 6 shows a toast
        // and sends nothing.
        if (num > mBean.energy_card_num) {
            ToastUtils.show("超过最大张数");
            return;
        }
        store_card_give(userId, num);
    }

    @Override
    public void use(int num) {
        // Use is checked first against the remaining allowance and then against the cards owned.
        // With a max of 10, 8 used and 5 owned, asking for 3 fails the first check, because only 2
        // remain.
        if (num > (mMaxUseNumber - mUsedNumber)) {
            ToastUtils.show("超过最大使用张数");
            return;
        }
        if (num > mBean.energy_card_num) {
            ToastUtils.show("超过最大张数");
            return;
        }
        store_card_use(num);
    }
}
