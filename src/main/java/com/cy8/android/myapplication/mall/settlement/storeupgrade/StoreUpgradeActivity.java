/*
 * Shows the store-upgrade screen. It loads the user's store summary and task list, draws them, and
 * sends taps on tasks, header tiles and dialogs to other screens or to server calls. store_info
 * stores the summary in mBean, which setUI draws; the click handlers, store_level and the card
 * dialog all read it, and they return early while it is still null. store_tasks fills the task
 * adapter separately. Dialogs opened here call back through StoreUpgradeInterface (unlock, close,
 * task_upload, showLevel), and those calls become the private request methods; a successful write
 * reloads the info and tasks, either directly or through autoRefresh, which fires onRefresh.
 */
package com.cy8.android.myapplication.mall.settlement.storeupgrade;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCore;
import com.base.core.ui.Dialogs;
import com.base.core.ui.WebActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.SettlementInfoBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.databinding.ActivityStoreUpgradeBinding;
import com.cy8.android.myapplication.live.ui.LiveFragment;
import com.cy8.android.myapplication.mall.StoreListActivity;
import com.cy8.android.myapplication.mall.adapter.StoreUpgradeTaskAdapter;
import com.cy8.android.myapplication.mall.dialog.StoreUpgradeCardDialog;
import com.cy8.android.myapplication.mall.dialog.StoreUpgradeDialog;
import com.cy8.android.myapplication.mall.dialog.StoreUpgradeInfoDialog;
import com.cy8.android.myapplication.mall.dialog.StoreUpgradeTaskClockInDialog;
import com.cy8.android.myapplication.mall.dialog.StoreUpgradeTaskFriendCycleDialog;
import com.cy8.android.myapplication.mall.dialog.StoreUpgradeUnlockDialog;
import com.cy8.android.myapplication.mall.inter_face.StoreUpgradeInterface;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.cy8.android.myapplication.mall.settlement.SettlementActivity;
import com.cy8.android.myapplication.mall.settlement.ShopWindowActivity;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreBankData;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreCardData;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreLevelData;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreMainData;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreMessageEvent;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.model.StoreTaskData;
import com.cy8.android.myapplication.person.assets.AssetsActivity;
import com.cy8.android.myapplication.person.invite.InviteActivity;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.MyLogUtils;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreUpgradeActivity extends BaseActivity
        implements OnRefreshListener, StoreUpgradeInterface {

    private ActivityStoreUpgradeBinding mBinding;
    /**
     * Latest summary from store_info. It stays null until the first success, is replaced on each
     * later success, and keeps its old value when a request fails.
     */
    private StoreMainData mBean;
    private StoreUpgradeTaskAdapter mAdapter;
    /**
     * Created in initUi and shown in initData, so initUi must run before initData.
     */
    private Dialog mProgressDialog;
    /**
     * Level-choice dialog built by store_level. It is kept so that unlock and close successes can
     * dismiss it; it is null until a level list first arrives.
     */
    private StoreUpgradeDialog mDialog;
    /**
     * Makes the free-trial unlock dialog in setUI appear at most once per activity instance, even
     * though each refresh calls setUI again.
     */
    private boolean isFirst = true;
    /**
     * Same one-time guard for the prompt about stores that are already open, so a refresh does not
     * show it again.
     */
    private boolean isOldFirst = true;

    /**
     * Passes no extras; everything the screen shows is fetched after it opens.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, StoreUpgradeActivity.class));
    }

    @Override
    public void initUi() {
        // Every other method reads mBinding, so this assignment must happen before initData and
        // initListener use it.
        mBinding = DataBindingUtil.setContentView(this, getContentLayout());

        mProgressDialog = Dialogs.progress(mActivity);
        mAdapter = new StoreUpgradeTaskAdapter(mActivity);
        mAdapter.bindToRecyclerView(mBinding.recyclerView);
        mAdapter.setHeaderAndEmpty(true);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.empty_list, null);
        ImageView imgEmptyList = view.findViewById(R.id.img_empty_list);
        imgEmptyList.setImageResource(BaseCore.emptyImg);
        mAdapter.setEmptyView(view);
        // The list starts with no items, so the empty view shows until store_tasks returns.
        mAdapter.setNewData(null);
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (mBean == null) {
                return;
            }
            //任务查看是否完成
            switch (mBean.status) {
                case 1:
                    ToastUtils.show("您的店铺明天即可产生收益，请耐心等待～");
                    break;
                case 2:
                    // The item is taken from the adapter's current data at the tapped position, so
                    // it matches what store_tasks last loaded.
                    StoreTaskData itemBean = mAdapter.getItem(position);
                    MyLogUtils.e("mark = " + itemBean.mark);
                    String mark = itemBean.mark;
                    // mark must not be null, because switching on a null String throws. Marks not
                    // listed here do nothing.
                    switch (mark) {
                        case "watch_ads"://看广告
                        case "signin_ads"://看广告签到
                            // Only the ad tasks are reported straight to the server here;
                            // store_task then reloads the summary and the tasks.
                            store_task(itemBean.mark, itemBean.id);
                            break;
                        case "watch_live"://直播
                            LiveFragment.start(mActivity);
                            break;
                        case "watch_handpick_video"://精推短视频
                            // Posted as sticky so that a subscriber registered after this screen
                            // finishes still receives the event. The plain post below reaches only
                            // subscribers that exist at that moment.
                            EventBus.getDefault().postSticky(new KSEventBusBean.StoreUpgradeWatchHandpickVideoEvent());
                            finish();
                            break;
                        case "share_wx"://微信分享
                            // The dialog receives this activity as its StoreUpgradeInterface so it
                            // can call back into the request methods.
                            new StoreUpgradeTaskFriendCycleDialog(mActivity, this).show();
                            break;
                        case "store_sign":
                            new StoreUpgradeTaskClockInDialog(mActivity, this).show();
                            break;
                        case "comment"://视频评论
                        case "follow"://关注
                        case "like:video"://点赞
                        case "watch:video":
                            EventBus.getDefault().post(new KSEventBusBean.StoreUpgradeWatchVideoEvent());
                            finish();
                            break;
                    }
                    break;
                case 3:
                    ToastUtils.show("亲！您的店铺已完成营业，抓紧时间续期店铺或升级店铺哦～");
                    break;
                case 4:
                    ToastUtils.show("亲！您的店铺已期，抓紧时间续期店铺或升级店铺哦～");
                    break;
                case 5:
                    ToastUtils.show("请先解锁店铺");
                    break;
            }
        });
    }


    @Override
    public void initData() {
        mBinding.tvUseCard.setTextStillTime(5000);
        // The progress dialog is shown only for the first load and is dismissed when store_info
        // succeeds or fails. Pull-to-refresh relies on the refresh layout's own indicator.
        mProgressDialog.show();
        // The two requests run independently and may finish in either order; only store_info
        // dismisses the progress dialog.
        store_info();
        store_tasks();
    }


    @Override
    public void initListener() {
        mBinding.ivReturn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });

        mBinding.tvUpgrade.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Does nothing until the summary has loaded, because the level dialog needs
                // mBean.tg_balance.
                store_level();
            }
        });

        mBinding.viewBg1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Tapping the background or the main image opens the same info dialog. Both need a
                // loaded summary that contains a store.
                if (mBean == null) {
                    return;
                }
                if (mBean.store == null) {
                    ToastUtils.show("请先解锁店铺");
                    return;
                }
                new StoreUpgradeInfoDialog(mActivity, mBean).show();
            }
        });

        mBinding.ivMain.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mBean == null) {
                    return;
                }
                if (mBean.store == null) {
                    ToastUtils.show("请先解锁店铺");
                    return;
                }
                new StoreUpgradeInfoDialog(mActivity, mBean).show();
            }
        });

        mBinding.refreshLayout.setOnRefreshListener(this);

        mBinding.viewIncome.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mBean == null) {
                    return;
                }
                // Passes the summary's today and yesterday values as they are; the income screen
                // fetches nothing here.
                StoreUpgradeIncomeActivity.start(mActivity, mBean.today, mBean.yesterday);
            }
        });

        mBinding.ivInvite.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                InviteActivity.start(mActivity);
            }
        });

        mBinding.iv1.setOnClickListener(view -> StoreUpgradeMethodActivity.start(mActivity));

        mBinding.iv3.setOnClickListener(view -> StoreUpgradeRankActivity.start(mActivity));

        mBinding.ivNotice.setOnClickListener(view -> StoreUpgradeNoticeActivity.start(mActivity));

        mBinding.iv2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The turntable config is read at tap time, so its current value applies. Status 1
                // opens the link with the login token added as a query parameter; this assumes the
                // link has no query string of its own.
                if (KsstoreSp.getConfig().getTurntable().status == 1) {
                    WebActivity.startToWEBActivity(mActivity, KsstoreSp.getConfig().getTurntable().link + "?token=" + DefalutSp.getToken(), "抽奖");
                } else {
                    showMessage("暂未开放，敬请期待");
                }
            }
        });

        mBinding.iv4.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Merchant status is checked first: on success the shop window opens, and failures
                // are handled in getSettlementInfo's onFailure.
                getSettlementInfo();
            }
        });

        mBinding.iv5.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                StoreListActivity.start(mActivity);
            }
        });
        mBinding.viewBg2.setOnClickListener(view -> AssetsActivity.toAssetsActivity(mActivity, "tg"));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_store_upgrade;
    }

    /**
     * Pull-to-refresh and every autoRefresh call land here and reload both the summary and the
     * tasks.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        store_info();
        store_tasks();
    }

    /**
     * Both request chains are bound to the refresh layout, so they can be started by a pull or by
     * autoRefresh. On failure, mBean and the UI keep their previous values.
     */
    private void store_info() {
        RetrofitClient.createApi(ApiStore.class)
                .store_info()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindRefresh(mBinding.refreshLayout))
                .subscribe(new BaseObserver<StoreMainData>(null) {
                    @Override
                    protected void onSuccess(StoreMainData bean) {
                        // The field is updated before setUI so that click handlers see the new
                        // summary even if setUI shows dialogs.
                        mBean = bean;
                        setUI(mBean);
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }
                });
    }


    private void setUI(StoreMainData bean) {
        if (bean.store != null) {
            // The first picture goes to the castle and the last to the main image, so a list with
            // one picture shows the same image twice. The list must not be empty.
            GlideUtil.loadImagePlace(mActivity, bean.store.packageX.pics.get(0), mBinding.ivCastle);
            GlideUtil.loadImagePlace(mActivity, bean.store.packageX.pics.get(bean.store.packageX.pics.size() - 1), mBinding.ivMain);
            mBinding.tvName.setText(bean.store.packageX.name);
            // The ratio is scaled to a percentage, and the cast truncates toward zero before the
            // bar is set.
            int progress = (int) (bean.store.issued / bean.store.output * 100.0);
            mBinding.pbProgress.setProgress(progress);
            mBinding.tvProgress.setText((int) bean.store.issued + "/" + (int) bean.store.output);
            mBinding.tvDate.setText(bean.store.mature_surplus + "天后到期");
            mBinding.tvDate.setVisibility(View.VISIBLE);
            mBinding.tvUpgrade.setText("升级店铺");
            // The card listener is bound again on each setUI so that its behaviour follows whether
            // a store currently exists.
            mBinding.ivCard.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    store_card_tasks();
                }
            });
        } else {
            // Without a store, every store-specific view is reset to local defaults, so nothing
            // from an earlier store remains on screen.
            mBinding.ivCastle.setImageResource(R.drawable.ic_store_upgrade_top_castle);
            mBinding.ivMain.setImageResource(R.drawable.ic_store_upgrade_main);
            mBinding.tvUpgrade.setText("解锁店铺");
            mBinding.tvName.setText("暂未解锁");
            mBinding.tvDate.setVisibility(View.GONE);
            mBinding.tvProgress.setText("0/0");
            mBinding.pbProgress.setProgress(0);
            mBinding.ivCard.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    ToastUtils.show("请先解锁店铺");
                }
            });
        }
        // These fields are drawn whether or not a store exists.
        mBinding.tvUseCard.setNotices(bean.message);
        mBinding.tvCandy.setText(bean.tg_balance);
        mBinding.tvIncome.setText(bean.today);
        mBinding.tvReceive.setText(bean.surplus);
        // The in-use badge shows only when accelerate is 2; the notice dot shows when the unread
        // count is above zero.
        mBinding.ivCardUsing.setVisibility(bean.accelerate == 2 ? View.VISIBLE : View.GONE);
        mBinding.viewDot.setVisibility(bean.umessage > 0 ? View.VISIBLE : View.GONE);

        // The trial dialog needs a trial offer with holds equal to 0 and must not have been shown
        // yet. This activity is its callback, so an unlock chosen there goes to store_unlock.
        if (bean.free_trial != null && bean.free_trial.holds == 0 && isFirst) {
            StoreUpgradeUnlockDialog dialog = new StoreUpgradeUnlockDialog(mActivity, bean.free_trial, 2);
            dialog.setStoreUpgradeInterface(this);
            dialog.show();
            isFirst = false;
        }

        // isOldFirst is checked first, so store_sum is parsed only until the prompt has been
        // shown. A non-empty store_sum must be numeric or parseDouble throws; for example "0.00"
        // gives no prompt and "500" shows it once.
        if (isOldFirst && !TextUtils.isEmpty(bean.store_sum) && Double.parseDouble(bean.store_sum) > 0) {
            isOldFirst = false;
            CommonTipDialog dialog = new CommonTipDialog(mActivity);
            // Choosing to continue opens the same level dialog as the upgrade button.
            dialog.setOnClick(() -> {
                store_level();
            });
            dialog.show();
            dialog.setContinueTxt("去升级");
            dialog.setGiveUpTxt("再想想");
            dialog.setInfoTxt("您还有" + bean.store_count + "个店铺 (质押金: " + bean.store_sum + ")在营业中，现在可全面升级");
        }
    }

    /**
     * Each success replaces the whole task list, and the refresh layout is marked as having no
     * more data because the tasks are not paged.
     */
    private void store_tasks() {
        RetrofitClient.createApi(ApiStore.class)
                .store_task()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindRefresh(mBinding.refreshLayout))
                .subscribe(new BaseObserver<List<StoreTaskData>>(null) {
                    @Override
                    protected void onSuccess(List<StoreTaskData> list) {
                        mAdapter.setNewData(list);
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
    }

    /**
     * mBean must be loaded, because the level dialog is given the current balance.
     */
    private void store_level() {
        if (mBean == null) {
            return;
        }
        RetrofitClient.createApi(ApiStore.class)
                .store_level()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<List<StoreLevelData>>(null) {
                    @Override
                    protected void onSuccess(List<StoreLevelData> list) {
                        // This dialog replaces any earlier mDialog reference; it also receives
                        // this activity as its callback for unlock and close.
                        mDialog = new StoreUpgradeDialog(mActivity, list, StoreUpgradeActivity.this, mBean.tg_balance);
                        mDialog.show();
                    }
                });
    }

    /**
     * type selects the payment path: "tg" and "bank" send the level id and pay type to the server,
     * while "mix" only opens another screen. Any other value does nothing, and a null type throws.
     */
    private void store_unlock(StoreLevelData bean, String type) {
        if (type.equals("tg")) {
            Map<String, Object> params = new HashMap<>();
            params.put("level", bean.id);
            params.put("pay_type", "tg");
            RetrofitClient.createApi(ApiStore.class)
                    .store_unlock_tg(params)
                    .compose(RxHelper.handleResult())
                    .compose(RxHelper.requestWithDlg(mActivity, false))
                    .subscribe(new BaseObserver<Object>(null) {
                        @Override
                        protected void onSuccess(Object o) {
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                            // autoRefresh runs onRefresh, which reloads the summary and the tasks
                            // to show the unlocked store.
                            mBinding.refreshLayout.autoRefresh();
                        }
                    });
        } else if (type.equals("bank")) {
            Map<String, Object> params = new HashMap<>();
            params.put("level", bean.id);
            params.put("pay_type", "bank");
            RetrofitClient.createApi(ApiStore.class)
                    .store_unlock_bank(params)
                    .compose(RxHelper.handleResult())
                    .compose(RxHelper.requestWithDlg(mActivity, false))
                    .subscribe(new BaseObserver<StoreBankData>(null) {
                        @Override
                        protected void onSuccess(StoreBankData data) {
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                            // The refresh starts first; the bank screen then receives the server's
                            // payment data and the chosen level.
                            mBinding.refreshLayout.autoRefresh();
                            StoreUpgradeBankActivity.start(mActivity, data, bean);
                        }
                    });
        } else if (type.equals("mix")) {
            // No request is made here; the mixed-payment screen gets the current summary and the
            // chosen level to handle payment itself.
            StoreUpgradeMixActivity.start(mActivity, mBean, bean);
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * Reached only through the close callback from a dialog. On success it dismisses the level
     * dialog and reloads the summary.
     */
    private void store_close() {
        RetrofitClient.createApi(ApiStore.class)
                .store_close()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object o) {
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        ToastUtils.show("关店成功");
                        store_info();
                        mBinding.refreshLayout.autoRefresh();
                    }
                });
    }

    /**
     * Reached only from the card button bound when a store exists.
     */
    private void store_card_tasks() {
        RetrofitClient.createApi(ApiStore.class)
                .store_card_tasks()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<StoreCardData>(null) {
                    @Override
                    protected void onSuccess(StoreCardData data) {
                        // The usage limits are read from mBean when the response arrives, not when
                        // the card was tapped.
                        new StoreUpgradeCardDialog(mActivity, data, mBean.ec_max_use, mBean.ec_used).show();
                    }
                });
    }

    /**
     * Reports a finished task by its mark and id. On success it reloads both the summary and the
     * task list so that progress and task states update.
     */
    private void store_task(String mark, int tid) {
        Map<String, Object> params = new HashMap<>();
        params.put("mark", mark);
        params.put("tid", tid);
        RetrofitClient.createApi(ApiStore.class)
                .store_task(params)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtils.show("提交成功");
                        store_info();
                        store_tasks();
                    }
                });
    }

    /**
     * Called by the unlock and level dialogs with a level and a payment type; this forwards them
     * to store_unlock unchanged.
     */
    @Override
    public void unlock(StoreLevelData bean, String type) {
        store_unlock(bean, type);
    }
    private void getSettlementInfo() {

        RetrofitClient.createApi(ApiStore.class).merchantStatus()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<SettlementInfoBean>(rxManager, false) {
                    @Override
                    protected void onSuccess(SettlementInfoBean info) {
                        ShopWindowActivity.start(mActivity);

                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // 10001: no shop yet, open the settlement flow
                        if (code == 10001) {
                            SettlementActivity.start(mActivity, null);
                        }
                    }
                });
    }

    @Override
    public void close() {
        store_close();
    }

    /**
     * Called from task dialogs after they submit; it reloads only the task list, not the summary.
     */
    @Override
    public void task_upload() {
        store_tasks();
    }

    @Override
    public void showLevel() {
        store_level();
    }

    /**
     * Delivered on the main thread, so store_info and the setUI call that follows touch views
     * safely; only the summary reloads, not the tasks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StoreMessageEvent messageEvent) {
        store_info();
    }

}
