/*
 * Builds the home screen: a ViewPager with one HandPickVideoFragment under a MagicIndicator tab
 * strip, plus a publish popup, a live entry and two task counters. initUi creates the pager, the
 * adapter and the popup, then posts startPlay(0) a little later so the pager can attach its child
 * first. After that, page selection, onPause, stop, start and refresh all forward to
 * pickVideoFragment, so they depend on initUi having set that field. initData and EventBus events
 * fetch the watch counter, and the task view fetches the store task count. Results reach the text
 * views only in onSuccess, and null data leaves them unchanged.
 */
package com.cy8.android.myapplication.home;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.core.config.DefalutSp;
import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.base.core.ui.BaseCore;
import com.base.core.ui.BaseFragment;
import com.base.core.ui.CommonPagerAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.FGApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.TaskCountBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.fightGroup.data.WatchVideoBean;
import com.cy8.android.myapplication.home.search.MainSearchActivity;
import com.cy8.android.myapplication.live.data.LiveRoomCheckBean;
import com.cy8.android.myapplication.live.ui.LiveActivity;
import com.cy8.android.myapplication.live.ui.LiveFragment;
import com.cy8.android.myapplication.login.LoginWithRegisterActivity;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.StoreUpgradeActivity;
import com.cy8.android.myapplication.mall.view.RoundProgressBar;
import com.cy8.android.myapplication.person.IdAuthInfoActivity;
import com.example.common.indicator.TabUtils;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.DensityUtil;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.LogUtils;
import com.example.common.utils.ScreenUtils;
import com.example.common.widgets.popup.EasyPopup;
import com.example.common.widgets.popup.TriangleDrawable;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.qiniu.shortvideo.app.activity.ConfigActivity;
import com.qiniu.shortvideo.app.activity.VideoRecordActivity;
import com.qiniu.shortvideo.app.utils.UIHandler;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 首页
 */
public class HomeVideoFragment extends BaseFragment {


    /**
     * Built once in initUi over the fragments list; pages live in the child fragment manager.
     */
    private CommonPagerAdapter pagerAdapter;
    /**
     * The only page of the pager and the target of every playback call in this class; null until
     * initUi runs.
     */
    HandPickVideoFragment pickVideoFragment;
    //ui
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.vp_home)
    ViewPager vpHome;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.view_statu)
    View view_statu;
    @BindView(R.id.bar_task)
    RoundProgressBar taskBar;
    @BindView(R.id.tv_task_count)
    TextView tv_task_count;
    @BindView(R.id.view_task)
    LinearLayout view_task;

    @BindView(R.id.iv_live)
    ImageView ivLive;
    @BindView(R.id.iv_fabu)
    ImageView ivFabu;
    @BindView(R.id.fl)
    ConstraintLayout fl;

    @BindView(R.id.bar_watch_hand_pick)
    RoundProgressBar barWatchHandPick;
    @BindView(R.id.tv_watch_hand_pick_count)
    TextView tvWatchHandPickCount;
    @BindView(R.id.view_watch_hand_pick)
    LinearLayout viewWatchHandPick;

    /**
     * Only the hand-pick fragment is added, so the adapter serves exactly one page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Built in initUi and shown from ivFabu's click; the video entry and a successful live check
     * both dismiss it.
     */
    private EasyPopup popWindow;

    //数据
    private List<String> tabs = Arrays.asList("精选");

    /**
     * Page restored without animation at the end of initUi; the hand-pick upgrade event resets it
     * to 0.
     */
    private int currentPosition = 0;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initUi() {
        int screenHeight = DeviceUtils.getScreenHeight(BaseCore.app);
        // The height is only logged: a 2000 px screen at density 3 gives 2000 - 150 = 1850.
        int height = screenHeight - DensityUtil.dp2px(50.0F);
        Log.d("ScreenWidth", DeviceUtils.getScreenWidth(BaseCore.app) + "====" + height);
        // Binds one title to vpHome, with white for both colours.
        TabUtils.getTab(mActivity, indicator, tabs, vpHome, R.color.color_FFFFFF, R.color.color_FFFFFF);
        pickVideoFragment = new HandPickVideoFragment();
        fragments.add(pickVideoFragment);

        // The child fragment manager makes the page fragments part of this fragment and follows
        // its lifecycle.
        pagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragments);
        vpHome.setAdapter(pagerAdapter);
        vpHome.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Whatever position is selected, playback restarts on the hand-pick fragment at
                // its own current item, and the watch-progress view is hidden.
                LogUtils.i("position:" + position);
                pickVideoFragment.startPlay(pickVideoFragment.mCurPos);
                pickVideoFragment.onResume();
                viewWatchHandPick.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //视频弹窗
        popWindow = EasyPopup.create()
                .setContext(mActivity)
                .setContentView(R.layout.pop_fabu)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        //控件处理
                        view.findViewById(R.id.v_arrow).setBackground(new TriangleDrawable(12, Color.parseColor("#ffffff")));
                        // Video entry: the recorder needs camera, microphone and storage, so it
                        // opens only after the request is answered.
                        view.findViewById(R.id.tv_video).setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // The request emits one boolean that is true only when all three
                                // permissions are granted; on denial nothing opens.
                                RxPermissions rxPermissions = new RxPermissions(mActivity);
                                rxPermissions
                                        .request("android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE")
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean granted) throws Exception {
                                                if (granted) {
                                                    Intent intent = new Intent(mActivity, VideoRecordActivity.class);
                                                    // The recording settings come from the positions
                                                    // held in ConfigActivity's statics and are passed as
                                                    // extras.
                                                    intent.putExtra("PreviewSizeRatio", ConfigActivity.PREVIEW_SIZE_RATIO_POS);
                                                    intent.putExtra("PreviewSizeLevel", ConfigActivity.PREVIEW_SIZE_LEVEL_POS);
                                                    intent.putExtra("EncodingMode", ConfigActivity.ENCODING_MODE_LEVEL_POS);
                                                    intent.putExtra("EncodingSizeLevel", ConfigActivity.ENCODING_SIZE_LEVEL_POS);
                                                    intent.putExtra("EncodingBitrateLevel", ConfigActivity.ENCODING_BITRATE_LEVEL_POS);
                                                    intent.putExtra("AudioChannelNum", ConfigActivity.AUDIO_CHANNEL_NUM_POS);
                                                    mActivity.startActivity(intent);
                                                }
                                            }
                                        });
                                // Runs on every tap, whatever the permission answer is.
                                popWindow.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_live).setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // A live status of 0 means closed: a toast is shown and no request
                                // is made.
                                if (KsstoreSp.getConfig().live.status == 0) {
                                    ToastUtils.show("暂未开放，敬请期待");
                                    return;
                                }

                                // The popup stays open until checkLive succeeds.
                                checkLive();
                            }
                        });
                    }
                })
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                //允许背景变暗
                .setBackgroundDimEnable(true)
                //变暗的透明度(0-1)，0为完全透明
                .setDimValue(0.5f)
                .apply();


        vpHome.setCurrentItem(currentPosition, false);
        // The UI handler posts to the main thread, so startPlay(0) runs after initUi returns and
        // the pager has had a pass to add its page.
        UIHandler.get().postDelayed(new Runnable() {
            @Override
            public void run() {
                pickVideoFragment.startPlay(0);
            }
        }, 100);
    }

    @Override
    public void initImmersionBar() {
        // Transparent status bar, so content draws beneath it; keyboardEnable lets the layout
        // adjust when the keyboard shows.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initData() {
        watchHandPick();
    }

    private void watchHandPick() {
        // With the switch "off", no request is made and the counter keeps its layout text.
        if (KsstoreSp.getConfig().getSgExtraSpellNumSwitch().equals("off")) return;
        // The request carries no parameters.
        HashMap<String, Object> params = new HashMap<>();
        RetrofitClient.createApi(FGApiStore.class).watchHandPick(params)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<WatchVideoBean>(null, false) {
                    @Override
                    protected void onSuccess(WatchVideoBean data) {
                        if (data == null) {
                            return;
                        }
                        // For example, complete 3 and total 10 show as "3/10".
                        tvWatchHandPickCount.setText(data.getComplete() + "/" + data.getTotal());
                    }
                });

    }

    @Override
    public void initListener() {
        // jump=true makes the count result also navigate.
        view_task.setOnClickListener(v -> {
            store_task_count(true);

        });


        imgSearch.setOnClickListener(new com.example.common.widgets.NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Logged-out users are sent to login instead of search.
                if (!DefalutSp.getIsLogin()) {
                    startActivity(new Intent(mActivity, LoginWithRegisterActivity.class));
                    return;
                }
                startActivity(new Intent(mActivity, MainSearchActivity.class));
            }
        });

        ivLive.setOnClickListener(v -> {
            // Same live gate as the popup, but this opens LiveFragment directly without the server
            // check.
            if (KsstoreSp.getConfig().live.status == 0) {
                ToastUtils.show("暂未开放，敬请期待");
                return;
            }
            LiveFragment.start(mActivity);
        });
        ivFabu.setOnClickListener(v -> {
            //弹窗水平偏移
            int offsetWidth = ScreenUtils.dp2PxInt(mActivity, 20.0F);
            int xOff = offsetWidth - v.getWidth() / 2;

            int yOff = 0;

            // Half the gap between the container height and the icon height: a 150 px container
            // and a 90 px icon give 30.
            yOff = (fl.getHeight() - v.getHeight()) / 2;


            popWindow.showAtAnchorView(v, 2, 4, xOff, yOff);
        });
    }

    /**
     * Sticky, so an event posted before this fragment registers is still delivered on
     * registration, on the main thread; the base class sees each event first.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMyEvent(EventBusBean info) {
        super.onEvent(info);

        // The first two checks are independent; the else-if chain below handles at most one
        // refresh or switch per event.
        if (info instanceof KSEventBusBean.PublishVideo) {
            //发布小视频之后切换到精选
            vpHome.setCurrentItem(0, false);
        }
        if (info instanceof KSEventBusBean.RefreshWatchHandpickTask) {
            watchHandPick();
        }
        if (info instanceof KSEventBusBean.RefreshUserInfo) {
            // Each refresh-type event replays the base class visibility handling.
            onVisible();
            //刷新用户信息
        } else if (info instanceof KSEventBusBean.RefreshMessage) {
            onVisible();
        } else if (info instanceof KSEventBusBean.RefreshPaymentActivity) {
            onVisible();

        } else if (info instanceof KSEventBusBean.LoginSuccess) {
            onVisible();

        } else if (info instanceof KSEventBusBean.StoreUpgradeWatchVideoEvent) {
            vpHome.setCurrentItem(1, false);
        } else if (info instanceof KSEventBusBean.StoreUpgradeWatchHandpickVideoEvent) {
            // Also resetting currentPosition means a later initUi restores page 0 too.
            currentPosition = 0;
            vpHome.setCurrentItem(0, true);


        }
    }


    /**
     * Needs the bound pager; returns the index ViewPager reports.
     */
    public int getCurrentItem() {
        return vpHome.getCurrentItem();
    }

    /**
     * Pauses playback by calling the child's onPause directly, not through the fragment manager.
     */
    public void stop() {
        pickVideoFragment.onPause();
    }

    public void start() {
        // Before initUi there is no child to resume.
        if (pickVideoFragment == null) {
            return;
        }
        pickVideoFragment.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The child is paused along with this fragment so that video does not keep playing behind
        // another screen.
        pickVideoFragment.onPause();
    }


    public void refresh() {
        // Triggers the child's pull-to-refresh from code, as if the user had pulled.
        pickVideoFragment.refreshLayout.autoRefresh();
    }

    /**
     * Shows the store task count as complete/total. With jump, a non-zero status opens the store
     * upgrade screen; status 0 shows a toast and opens identity verification.
     */
    private void store_task_count(boolean jump) {
        RetrofitClient.createApi(ApiStore.class).store_task_count()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<TaskCountBean>(null) {
                    @Override
                    protected void onSuccess(TaskCountBean data) {
                        if (data == null) {
                            return;
                        }
                        tv_task_count.setText(data.complete + "/" + data.total);
                        if (jump) {
                            if (data.status != 0) {
                                StoreUpgradeActivity.start(mActivity);
                            } else {
                                ToastUtils.show("请先进行实名认证");

                                IdAuthInfoActivity.start(mActivity);
                            }

                        }
                    }
                });
    }

    private void checkLive() {
        // Shows a loading dialog during the request. On success, LiveActivity gets the check
        // result and the popup closes; any other outcome leaves the popup open.
        RetrofitClient.createApi(ApiStore.class).checkLive()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<LiveRoomCheckBean>(new RxManager(), false) {
                    @Override
                    protected void onSuccess(LiveRoomCheckBean data) {
                        LiveActivity.start(mActivity, data);
                        popWindow.dismiss();
                    }
                });

    }
}
