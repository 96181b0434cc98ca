/*
 * Shows the merchant's shop dashboard. On start and on pull-to-refresh, myShop fetches the shop
 * summary and stores it in windowBean. It then fills the name, logo, three earnings figures, five
 * order-count badges, the poster, the review status and the package level. Most click handlers
 * open other screens; four of them read windowBean.shopstatus and navigate only when it is 1, and
 * they do nothing until a fetch has succeeded. Tapping the logo or the poster picks a photo,
 * uploads it, saves the returned URL to the server and then shows it. Event bus events either
 * reload the summary or close the screen.
 */
package com.cy8.android.myapplication.mall.settlement;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.SettlementInfoBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.comon.utils.QnUploadHelper;
import com.cy8.android.myapplication.mall.data.ShopWindowBean;
import com.cy8.android.myapplication.mall.productMall.ManagementStoreActivity;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.StoreUpgradeActivity;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.PhotoPickUtils;
import com.example.common.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

/**
 * 小店窗口页
 */
public class ShopWindowActivity extends BaseActivity {


    /**
     * Launches this screen with no extras, so all content comes from the server after it opens.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ShopWindowActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.iv_shop)
    ImageView iv_shop;

    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;

    @BindView(R.id.tv_today)
    TextView tv_today;

    @BindView(R.id.tv_wait)
    TextView tv_wait;

    @BindView(R.id.tv_amount)
    TextView tv_amount;

    @BindView(R.id.tv_choose_center)
    TextView tv_choose_center;

    @BindView(R.id.tv_warehouse)
    TextView tv_warehouse;

    @BindView(R.id.tv_on_sale)
    TextView tv_on_sale;

    /**
     * The five order-status frames each host one badge (badge1 to badge5, in the same order).
     * Tapping a frame opens BusinessOrderActivity with an index from 0 to 4.
     */
    @BindView(R.id.fl_will_delivered)
    FrameLayout fl_will_delivered;

    @BindView(R.id.fl_delivered)
    FrameLayout fl_delivered;

    @BindView(R.id.fl_complete)
    FrameLayout fl_complete;

    @BindView(R.id.fl_refund)
    FrameLayout fl_refund;

    @BindView(R.id.fl_delete)
    FrameLayout fl_delete;

    @BindView(R.id.img_poster)
    RoundedImageView img_poster;

    @BindView(R.id.view_title)
    LinearLayout view_title;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Shows the review status text set in myShop. Tapping it loads settlement info rather than
     * showing the status.
     */
    @BindView(R.id.tv_auth)
    TextView tv_auth;

    @BindView(R.id.iv_order)
    ImageView iv_order;

    @BindView(R.id.tv_current_level)
    TextView tv_current_level;

    @BindView(R.id.tv_choose)
    TextView tv_choose;


    @BindView(R.id.iv_shop_upgrade)
    ImageView iv_shop_upgrade;

    @BindView(R.id.tv_my_store)
    TextView tv_my_store;


    /**
     * Count badges, one per order-status frame, created and bound in initUi. myShop sets their
     * numbers from wait_send, wait_receipt, finished, after_sales and recycle.
     */
    private QBadgeView badge1;
    private QBadgeView badge2;
    private QBadgeView badge3;
    private QBadgeView badge4;

    private QBadgeView badge5;

    /**
     * The last summary returned by myShop. It stays null until the first successful response, and
     * the gated click handlers return early while it is null.
     */
    private ShopWindowBean windowBean;

    /**
     * Calls super first so the base handling still runs. An OrderSuccess event refetches the
     * summary so badges and earnings pick up the new order. Either store-upgrade video event
     * closes this screen.
     */
    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        if (event instanceof KSEventBusBean.OrderSuccess) {
            myShop();
        } else if (event instanceof KSEventBusBean.StoreUpgradeWatchHandpickVideoEvent
                || event instanceof KSEventBusBean.StoreUpgradeWatchVideoEvent) {
            finish();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_shop_window;
    }

    @Override
    public void initUi() {
        // The stock title bar is hidden because the layout has its own header with iv_back.
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
        // myShop's onSuccess calls setBadgeNumber on all five badges, so each must exist before a
        // response is handled.
        badge1 = new QBadgeView(mActivity);
        badge2 = new QBadgeView(mActivity);
        badge3 = new QBadgeView(mActivity);
        badge4 = new QBadgeView(mActivity);

        badge5 = new QBadgeView(mActivity);

        // In QBadgeView, setGravityOffset(x, y, true) shifts the badge 10 horizontally and 0
        // vertically, in dp because the flag is true.
        badge1.bindTarget(fl_will_delivered).setGravityOffset(10, 0, true);
        badge2.bindTarget(fl_delivered).setGravityOffset(10, 0, true);
        badge3.bindTarget(fl_complete).setGravityOffset(10, 0, true);
        badge4.bindTarget(fl_refund).setGravityOffset(10, 0, true);
        badge5.bindTarget(fl_delete).setGravityOffset(10, 0, true);

    }

    @Override
    public void initData() {
        // Loads the summary at once, then enables pull-to-refresh only. Load-more is off because
        // the page is not a paged list.
        myShop();
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                myShop();
                refresh.finishRefresh();
            }
        });
    }


    @Override
    public void initListener() {

        iv_back.setOnClickListener(v -> {
            finish();
        });

        tv_warehouse.setOnClickListener(v -> {
            WarehouseActivity.start(mActivity);
        });

        tv_on_sale.setOnClickListener(v -> {
            OnSaleActivity.start(mActivity);
        });

        iv_order.setOnClickListener(v -> {
            ManagementStoreActivity.start(mActivity);
        });

        // Opens the store page keyed by the logged-in user's id only when shopstatus is 1. A
        // status of 0 shows "shop under review", 2 and 3 both show the review-failed message, and
        // any other value does nothing.
        tv_my_store.setOnClickListener(v -> {
            if (windowBean == null) return;
            if (windowBean.shopstatus == 1) {
                WindowStoreActivity.start(mActivity, KsstoreSp.getUserBean().getId());
            } else if (windowBean.shopstatus == 0) {
                showMessage("小店审核中");
            } else if (windowBean.shopstatus == 2) {
                showMessage("小店审核失败，请重新提交");
            } else if (windowBean.shopstatus == 3) {
                showMessage("小店审核失败，请重新提交");
            }
        });

        iv_shop.setOnClickListener(v -> {
            // The picker returns a list of paths; only the first one is uploaded.
            PhotoPickUtils.pickSingle(mActivity, true, path -> {
                uploadImg(path.get(0));
            });
        });

        img_poster.setOnClickListener(v -> {
            PhotoPickUtils.pickSingle(mActivity, true, path -> {
                upBackground(path.get(0));
            });
        });

        view_title.setOnClickListener(v -> {

        });


        // The five frames pass indices 0 to 4 in the same order as badge1 to badge5. The index and
        // the badge count must therefore refer to the same order status.
        fl_will_delivered.setOnClickListener(v -> {
            BusinessOrderActivity.starter(mActivity, 0);
        });

        fl_delivered.setOnClickListener(v -> {
            BusinessOrderActivity.starter(mActivity, 1);
        });

        fl_complete.setOnClickListener(v -> {
            BusinessOrderActivity.starter(mActivity, 2);
        });

        fl_refund.setOnClickListener(v -> {
            BusinessOrderActivity.starter(mActivity, 3);
        });

        fl_delete.setOnClickListener(v -> {
            BusinessOrderActivity.starter(mActivity, 4);
        });

        // Each earnings figure opens the profit records with a key matching what it displays:
        // "wait", "today" or "total".
        tv_wait.setOnClickListener(v -> {
            ProfitRecordActivity.start(mActivity, "wait");
        });

        tv_today.setOnClickListener(v -> {
            ProfitRecordActivity.start(mActivity, "today");
        });

        tv_amount.setOnClickListener(v -> {
            ProfitRecordActivity.start(mActivity, "total");
        });

        // Fetches the settlement status on every tap instead of reusing windowBean, then routes in
        // getSettlementInfo.
        tv_auth.setOnClickListener(v -> {
            getSettlementInfo();
        });

        // tv_choose and tv_choose_center share the same shopstatus gate and both open
        // ChooseCenterActivity.
        tv_choose.setOnClickListener(v -> {
            if (windowBean == null) return;
            if (windowBean.shopstatus == 1) {
                ChooseCenterActivity.start(mActivity);
            } else if (windowBean.shopstatus == 0) {
                showMessage("小店审核中");
            } else if (windowBean.shopstatus == 2) {
                showMessage("小店审核失败，请重新提交");
            } else if (windowBean.shopstatus == 3) {
                showMessage("小店审核失败，请重新提交");
            }
        });

        tv_choose_center.setOnClickListener(v -> {
            if (windowBean == null) return;
            if (windowBean.shopstatus == 1) {
                ChooseCenterActivity.start(mActivity);
            } else if (windowBean.shopstatus == 0) {
                showMessage("小店审核中");
            } else if (windowBean.shopstatus == 2) {
                showMessage("小店审核失败，请重新提交");
            } else if (windowBean.shopstatus == 3) {
                showMessage("小店审核失败，请重新提交");
            }
        });


        // The store upgrade is also only reachable when shopstatus is 1.
        iv_shop_upgrade.setOnClickListener(v -> {
            if (windowBean == null) return;
            if (windowBean.shopstatus == 1) {
                StoreUpgradeActivity.start(mActivity);
            } else if (windowBean.shopstatus == 0) {
                showMessage("小店审核中");
            } else if (windowBean.shopstatus == 2) {
                showMessage("小店审核失败，请重新提交");
            } else if (windowBean.shopstatus == 3) {
                showMessage("小店审核失败，请重新提交");
            }
        });


    }

    /**
     * Requests the merchant status through requestWithDlg, which shows a dialog while loading. On
     * success, status 1 with an empty province opens UpdateInfoActivity; every other case opens
     * SettlementDetailActivity with the same bean. For example, status 1 with province "" goes to
     * UpdateInfoActivity, while status 1 with a province set, or status 0, goes to the detail
     * screen.
     */
    private void getSettlementInfo() {

        RetrofitClient.createApi(ApiStore.class)
                .merchantStatus()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<SettlementInfoBean>(rxManager, false) {
                    @Override
                    protected void onSuccess(SettlementInfoBean bean) {

                        if (bean.getStatus() == 1 && StringUtils.isEmpty(bean.getProvince())) {
                            UpdateInfoActivity.start(mActivity, bean);
                        } else {
                            SettlementDetailActivity.start(mActivity, bean);
                        }
                    }

                    // Failures fall through to BaseObserver's default handling.
                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                    }
                });


    }


    /**
     * handleResult unwraps the response so onSuccess receives the ShopWindowBean directly. Unlike
     * getSettlementInfo, this request shows no dialog. Each success overwrites windowBean, so the
     * gated handlers act on the latest status.
     */
    private void myShop() {
        RetrofitClient.createApi(ApiStore.class)
                .myShop()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ShopWindowBean>(rxManager) {
                    @Override
                    protected void onSuccess(ShopWindowBean bean) {
                        // windowBean is stored before the views are filled, so it is already
                        // current even if a later view update fails.
                        windowBean = bean;
                        tv_shop_name.setText(bean.shopname);
                        GlideUtil.loadImage(iv_shop, bean.logo,
                                mActivity, R.drawable.ic_default_img);
                        // Each earnings value goes through ConvertUtils.subToFour and is rendered
                        // as HTML. The number sits in big text and the unit "CC" in small text,
                        // for example "<big>value</big> <small>CC</small>".
                        tv_today.setText(Html.fromHtml("<big>" + ConvertUtils.subToFour(bean.profit)
                                + "</big> <small>CC</small>"));
                        tv_wait.setText(Html.fromHtml("<big>" + ConvertUtils.subToFour(bean.wait_profit)
                                + "</big> <small>CC</small>"));
                        tv_amount.setText(Html.fromHtml("<big>" + ConvertUtils.subToFour(bean.all_profit)
                                + "</big> <small>CC</small>"));

                        // Counts go straight into the badges; in QBadgeView a count of 0 hides the
                        // badge.
                        badge1.setBadgeNumber(bean.wait_send);
                        badge2.setBadgeNumber(bean.wait_receipt);
                        badge3.setBadgeNumber(bean.finished);
                        badge4.setBadgeNumber(bean.after_sales);
                        badge5.setBadgeNumber(bean.recycle);

                        // The poster is reloaded only when pics is non-empty, so an empty value
                        // leaves whatever image the view already shows.
                        if (!StringUtils.isEmpty(bean.pics)) {
                            GlideUtil.loadImage(img_poster, bean.pics,
                                    mActivity, R.drawable.ic_default_window_bg);
                        }
                        // Maps shopstatus to a status label: 0 pending, 1 verified, 2 rejected, 3
                        // disabled. iv_order is made visible in all four cases. Any other value
                        // leaves the label and the icon as they were.
                        switch (bean.shopstatus) {
                            case 0:
                                tv_auth.setText("待审核");
                                iv_order.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                tv_auth.setText("已认证");
                                iv_order.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                tv_auth.setText("已拒绝");
                                iv_order.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                tv_auth.setText("已禁用");
                                iv_order.setVisibility(View.VISIBLE);
                                break;
                        }

                        // package_id 0 means the shop is not upgraded, and 1 to 8 map to named
                        // shop tiers. Other values leave the previous text in place.
                        switch (bean.package_id) {
                            case 0:
                                tv_current_level.setText("小店尚未升级");
                                break;
                            case 1:
                                tv_current_level.setText("你当前是体验店");
                                break;
                            case 2:
                                tv_current_level.setText("你当前是微小店");
                                break;
                            case 3:
                                tv_current_level.setText("你当前是微店");
                                break;
                            case 4:
                                tv_current_level.setText("你当前是创业店");
                                break;
                            case 5:
                                tv_current_level.setText("你当前是创客小店");
                                break;
                            case 6:
                                tv_current_level.setText("你当前是创客店");
                                break;
                            case 7:
                                tv_current_level.setText("你当前是形象店");
                                break;
                            case 8:
                                tv_current_level.setText("你当前是旗舰店");
                                break;
                        }

                    }
                });
    }


    /**
     * Works in two steps. First the local file is uploaded through QnUploadHelper. Only if a
     * non-empty URL comes back is it sent to upLogo under the key "avatar". The logo view changes
     * only after the server confirms, so a failed save leaves the old image.
     */
    final void uploadImg(String path) {

        QnUploadHelper.uploadPic(path, new BaseCallback<String>() {
            @Override
            public void response(String url) {
                if (EmptyUtils.isNotEmpty(url)) {
                    Map<String, Object> infoMap = new HashMap<>();
                    infoMap.put("avatar", url);
                    RetrofitClient.createApi(ApiStore.class).upLogo(infoMap)
                            .compose(RxHelper.handleResult())
                            .subscribe(new BaseObserver<Object>(rxManager) {
                                @Override
                                protected void onSuccess(Object result) {
                                    GlideUtil.loadUserImage(iv_shop, url, mActivity);
                                    showMessage("修改成功");
                                }
                            });
                }
            }
        });
    }

    /**
     * Follows the same two-step flow as uploadImg, but sends the URL under "pics" to upBackground.
     * "pics" is the field myShop reads to load the poster.
     */
    final void upBackground(String path) {
        QnUploadHelper.uploadPic(path, new BaseCallback<String>() {
            @Override
            public void response(String url) {
                if (EmptyUtils.isNotEmpty(url)) {
                    Map<String, Object> infoMap = new HashMap<>();
                    infoMap.put("pics", url);
                    RetrofitClient.createApi(ApiStore.class).upBackground(infoMap)
                            .compose(RxHelper.handleResult())
                            .subscribe(new BaseObserver<Object>(rxManager) {
                                @Override
                                protected void onSuccess(Object result) {
                                    GlideUtil.loadUserImage(img_poster, url, mActivity);
                                    showMessage("修改成功");
                                }
                            });
                }
            }
        });
    }

}
