/*
 * Hosts the app's main screen: four bottom tabs (mall, video, messages, profile), a left sliding
 * menu, and several background jobs started once the screen is ready. initUi builds the menu and
 * the tab fragments, and tabs then switch through onCheckedChanged → setTabUI → changeFragment,
 * which hides the old fragment and shows the new one. initData opens any detail screen named in
 * the launch intent's extras, then fires the IM-signature, live-room, online and websocket setup
 * calls. On each resume the clipboard is read and sent to the server as a share token; a match
 * opens a preview dialog. A websocket, held in a static field, logs in on open, keeps an app-level
 * heartbeat on a Timer and reacts to config, version and blind-box pushes.
 */
package com.cy8.android.myapplication;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.base.core.config.DefalutSp;
import com.base.core.config.EventBusBean;
import com.base.core.config.MenuBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.ActivityHandler;
import com.base.core.ui.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cy8.android.myapplication.bean.AdBean;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.bean.MouthTokenParseBean;
import com.cy8.android.myapplication.bean.TaskCountBean;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.home.H5VideoDetailActivity;
import com.cy8.android.myapplication.home.HomeVideoFragment;
import com.cy8.android.myapplication.home.SettingActivity;
import com.cy8.android.myapplication.home.dialog.ADDialog;
import com.cy8.android.myapplication.home.dialog.MouthTokenDialog;
import com.cy8.android.myapplication.home.lib.SlidingMenu;
import com.cy8.android.myapplication.live.data.ImUserSigBean;
import com.cy8.android.myapplication.live.data.LiveRoomCheckBean;
import com.cy8.android.myapplication.live.dialog.LiveTipDialog;
import com.cy8.android.myapplication.live.tools.IMTools;
import com.cy8.android.myapplication.live.ui.LiveActivity;
import com.cy8.android.myapplication.live.ui.LiveFragment;
import com.cy8.android.myapplication.login.LoginWithRegisterActivity;
import com.cy8.android.myapplication.luckyAuction.AuctionGoodsDetailActivity;
import com.cy8.android.myapplication.mall.FilGoodsDetailActivity;
import com.cy8.android.myapplication.mall.GoodsDetailActivity;
import com.cy8.android.myapplication.mall.MallFragment;
import com.cy8.android.myapplication.mall.SecGoodsDetailActivity;
import com.cy8.android.myapplication.mall.adress.AddressManageActivity;
import com.cy8.android.myapplication.mall.settlement.WindowGoodsDetailActivity;
import com.cy8.android.myapplication.mall.settlement.WindowStoreActivity;
import com.cy8.android.myapplication.mall.settlement.storeupgrade.StoreUpgradeActivity;
import com.cy8.android.myapplication.message.MessageHomeFragment;
import com.cy8.android.myapplication.person.AboutHtActivity;
import com.cy8.android.myapplication.person.AccountsActivity;
import com.cy8.android.myapplication.person.HelpCenterActivity;
import com.cy8.android.myapplication.person.IdAuthInfoActivity;
import com.cy8.android.myapplication.person.PersonFragment;
import com.cy8.android.myapplication.person.RuleActivity;
import com.cy8.android.myapplication.person.invite.InviteActivity;
import com.cy8.android.myapplication.webSocket.WsBean;
import com.cy8.android.myapplication.webSocket.WsManager;
import com.cy8.android.myapplication.webSocket.WsStatusListener;
import com.example.common.apkupdate.ApkUpdateUtils;
import com.example.common.utils.DensityUtil;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.MyLogUtils;
import com.example.common.utils.StringUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qiniu.shortvideo.app.utils.UIHandler;

import elinkagescroll.view.LScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each tab's fragment is created once and kept, then hidden or shown, so tab state survives
 * switching; the video fragment is also driven directly through pause, start, stop and refresh
 * calls.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.bottom_navigation)
    RadioGroup bottomNavigation;
    /**
     * Maps each bottom RadioButton id (rd_home, rd_video, rd_message, rd_my) to its fragment;
     * changeFragment looks fragments up by these ids, so every tab id must be put here in
     * initFragment before any switch.
     */
    private SparseArray<Fragment> fSparesArray = new SparseArray<>();

    /**
     * Tab index from 0 to 3 in the order mall, video, messages, profile; set by setTabUI and read
     * by the double-tap check and getCurrent.
     */
    private int currentIndex = 0; //当前的tag
    /**
     * Radio id of the fragment now shown; changeFragment(int) compares against it so that picking
     * the same tab again does nothing.
     */
    private int lastNavId; //上一次选中的tab的id
    private HomeVideoFragment videoFragment;
    private PersonFragment mPersonFragment;
    public SlidingMenu slidingMenuLayout;
    /**
     * Becomes true the first time the video tab is picked and is never cleared in this class;
     * until then every pause, start and stop call on the video fragment is skipped.
     */
    private boolean isVideoShowed = false;
    /**
     * Holds the uptime of the last two video-tab picks, oldest first, for the 500 ms double-tap
     * test in onCheckedChanged.
     */
    long[] mHits = new long[2];
    private RoundedImageView ivHead;
    private TextView tvName;
    private TextView tvIntroduce;
    private UserBean userBean;

    @BindView(R.id.main_container)
    FrameLayout main_container;
    @BindView(R.id.view_mengban)
    View view_mengban;
    private LScrollView viewParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published for other classes through the static field; onDestroy clears it only if it
        // still points at this instance.
        currentMain = this;
    }

    @Override
    public void initUi() {
        // Cached user used by the menu header and the real-name-auth item; onMenuEvent reloads it
        // before redrawing the header.
        userBean = KsstoreSp.getUserBean();

        // The menu must be built before anything touches slidingMenuLayout, ivHead or viewParent,
        // since those fields are filled here.
        initSlideMenu();
        base_title.setVisibility(View.GONE);
        videoFragment = new HomeVideoFragment();
        // Kept in a field because onKeyDown reaches into this fragment's own sliding menu.
        mPersonFragment = PersonFragment.getInstance(true, -1, true);
        // Swipe-back is turned off so a horizontal swipe on the root screen cannot finish it.
        getSwipeBackLayout().setEnableGesture(false);
        initFragment();
        bottomNavigation.setBackgroundColor(getResources().getColor(R.color.white));
        fl_content.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
        getAD();
    }

    /**
     * 界面container布置
     */
    private void initFragment() {
        // Only the mall fragment is attached now; the others are added the first time their tab is
        // shown.
        fSparesArray.put(com.cy8.android.myapplication.R.id.rd_home, new MallFragment());
        fSparesArray.put(com.cy8.android.myapplication.R.id.rd_video, videoFragment);
        fSparesArray.put(com.cy8.android.myapplication.R.id.rd_message, new MessageHomeFragment());
        fSparesArray.put(com.cy8.android.myapplication.R.id.rd_my, mPersonFragment);
        lastNavId = com.cy8.android.myapplication.R.id.rd_home;
        Fragment fragment = fSparesArray.get(R.id.rd_home);
        if (!fragment.isAdded()) {
            // replace, not add, so any fragment already sitting in the container is removed before
            // the home fragment goes in.
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).show(fragment).commit();
        }
    }

    private void changeFragment(int navId) {
        // Re-selecting the current tab skips the transaction; lastNavId is updated only after the
        // switch so the next call hides the right fragment.
        if (lastNavId != navId) {
            changeFragment(lastNavId, navId);
            lastNavId = navId;
        }
    }

    private void changeFragment(int lastId, int checkedId) {
        //只是改变Fragment并不涉及到RadioButton的状态更改
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //隐藏上一个fragment
        Fragment lastFragment = fSparesArray.get(lastId);
        transaction.hide(lastFragment);
        //显示下一个fragment
        Fragment nextFragment = fSparesArray.get(checkedId);
        // A fragment is added to the container only on its first show; afterwards it is just shown
        // again and keeps its view and state.
        if (!nextFragment.isAdded()) {
            transaction.add(R.id.main_container, fSparesArray.get(checkedId));
        }
        // commitAllowingStateLoss lets a switch that happens after state has been saved (for
        // example from an event while in the background) go through without throwing, at the cost
        // of that change being lost if the activity is recreated.
        transaction.show(nextFragment).commitAllowingStateLoss();//允许状态丢失

    }

    @Override
    public void initData() {
        TransparentBar(base_title);
        CommonContrl.getUserInfo(rxManager, null);
        ApkUpdateUtils.appUpdate(mActivity, false);
        // Launch extras act as deep links; each block below checks its own extras independently,
        // so one intent can open more than one detail screen.
        String goodsId = getIntent().getStringExtra("goodsId");
        String storeId = getIntent().getStringExtra("storeId");
        String videoId = getIntent().getStringExtra("videoId");
        String sec_goods_id = getIntent().getStringExtra("sku_id");
        String sec_task_id = getIntent().getStringExtra("tb_id");
        String inviteCode = getIntent().getStringExtra("inviteCode");
        String auctionGoodsId = getIntent().getStringExtra("auctionGoodsId");
        // storeId picks the target: "-1" opens a plain goods page, "1" opens the
        // FilGoodsDetailActivity page with the store id, any other value opens a window-store
        // goods page, and with no goodsId the store itself opens; for example storeId "12" with
        // goodsId "7" opens WindowGoodsDetailActivity for goods 7.
        if (!TextUtils.isEmpty(storeId)) {
            if (!TextUtils.isEmpty(goodsId)) {
                if (storeId.equals("-1")) {
                    // A missing code, or one equal to the user's own, is dropped.
                    if (inviteCode == null || inviteCode.equals(KsstoreSp.getUserBean().getCode())) {
                        inviteCode = "";
                    }
                    GoodsDetailActivity.start(mActivity, Integer.parseInt(goodsId), inviteCode);
                } else if (storeId.equals("1")) {
                    FilGoodsDetailActivity.start(mActivity, Integer.parseInt(goodsId), Integer.parseInt((storeId)));
                } else {
                    // Same rule as above: a missing invite code, or the user's own, is sent as an
                    // empty string.
                    if (inviteCode == null || inviteCode.equals(KsstoreSp.getUserBean().getCode())) {
                        inviteCode = "";
                    }
                    WindowGoodsDetailActivity.start(mActivity, Integer.parseInt(goodsId), inviteCode);
                }
            } else {
                WindowStoreActivity.start(mActivity, Integer.parseInt(storeId));
            }
        }
        if (!TextUtils.isEmpty(videoId)) {
            H5VideoDetailActivity.starter(mActivity, videoId);
        }
        // A seckill page needs both the sku and task ids; its invite code is passed only when
        // present and not the user's own, otherwise an empty string is sent.
        if (!TextUtils.isEmpty(sec_goods_id) && !TextUtils.isEmpty(sec_task_id)) {
            String invite_code = "";
            if (inviteCode != null && !inviteCode.equals(KsstoreSp.getUserBean().getCode())) {
                invite_code = inviteCode;
            }
            SecGoodsDetailActivity.start(mActivity, Integer.parseInt(sec_goods_id), Integer.parseInt(sec_task_id), invite_code);
        }
        //幸运竞拍
        if (!TextUtils.isEmpty(auctionGoodsId)) {
            // The auction id is parsed only after StringUtils.isInteger accepts it, so a
            // non-numeric value simply opens nothing.
            if (StringUtils.isInteger(auctionGoodsId)) {
                AuctionGoodsDetailActivity.start(mActivity, Integer.valueOf(auctionGoodsId));
            }
        }
        refreshImUserSig();
        checkLive();
        online();
        // The websocket is started last, after the one-shot REST calls have been issued.
        initWs();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rd_home:
                // Leaving the video tab pauses the fragment at once; setTabUI then stops it 100 ms
                // later.
                if (isVideoShowed) {
                    videoFragment.onPause();
                }
                setTabUI(0);
                bottomNavigation.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.rd_video:
                isVideoShowed = true;
                //双击刷新
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                //实现数组向前移位操作
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                //获得开机时间
                if (currentIndex == 1 && mHits[0] > SystemClock.uptimeMillis() - 500) {
                    //双击事件内容
                    videoFragment.refresh();
                } else {
                    setTabUI(1);
                }
                // The video tab uses a dark bar background; every other tab sets it back to white.
                bottomNavigation.setBackgroundColor(getResources().getColor(R.color.black_18));
                break;
            case R.id.rd_message:
                if (isVideoShowed) {
                    videoFragment.onPause();
                }
                setTabUI(2);
                bottomNavigation.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.rd_my:
                if (isVideoShowed) {
                    videoFragment.onPause();
                }
                setTabUI(3);
                bottomNavigation.setBackgroundColor(getResources().getColor(R.color.white));
                break;
        }
    }

    @Override
    public void initListener() {
        bottomNavigation.setOnCheckedChangeListener(this);
    }

    /**
     * Takes the tab index, not the radio id; it also runs from TaskDeal events without going
     * through onCheckedChanged, which updates the bar background.
     */
    public void setTabUI(int id) {
        changeBar(id);
        currentIndex = id;
        if (id == 1) {
            if (isVideoShowed) {
                // isVideoShowed is set before setTabUI(1) on a real pick, so the video starts on
                // the first visit too.
                videoFragment.start();
            }
        } else {
            // On every other tab the video is stopped after a 100 ms delay on the calling thread's
            // looper, after the fragment switch below has been committed.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (isVideoShowed) {
                        videoFragment.stop();
                    }
                }
            }, 100);
        }

        // Maps indexes 0–3 to the radio ids used as keys in fSparesArray; any other index changes
        // only the status bar and currentIndex.
        switch (id) {
            case 0:
                changeFragment(R.id.rd_home);
                break;
            case 1:
                changeFragment(R.id.rd_video);
                break;
            case 2:
                changeFragment(R.id.rd_message);
                break;
            case 3:
                changeFragment(R.id.rd_my);
                break;
        }
    }

    public int getCurrent() {
        return currentIndex;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Back first closes the profile fragment's own sliding menu if it is open and consumes
            // the key; otherwise normal back handling runs.
            if (mPersonFragment.slidingmenulayout != null && mPersonFragment.slidingmenulayout.isMenuShowing()) {
                mPersonFragment.slidingmenulayout.toggle(true);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getContentLayout() {
        return R.layout.main_slide_menu;
    }

    private void changeBar(int id) {
        // Mall and messages use a status-bar spacer view and the base class's dark-font choice;
        // video and profile draw under a transparent bar with light text and keyboard adjustment
        // on.
        if (id == 0 || id == 2) {
            ImmersionBar.with(this).statusBarDarkFont(setStatusbarGrey()).statusBarView(fl_bar).keyboardEnable(false).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(false).transparentStatusBar().keyboardEnable(true).init();
        }
    }

    @Override
    public void initImmersionBar() {
        // Starts with the same bar setup as the mall tab, which is shown first.
        ImmersionBar.with(this).statusBarDarkFont(setStatusbarGrey()).statusBarView(fl_bar).keyboardEnable(false).init();
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        // The first branch that matches wins; RefreshUserInfo is tested in its own if, after that
        // chain.
        if (event instanceof KSEventBusBean.TaskDeal) {
            setTabUI(0);
        } else if (event instanceof KSEventBusBean.StoreUpgradeWatchHandpickVideoEvent) {
            // Both store-upgrade watch events pick the video tab through check, which fires
            // onCheckedChanged just like a user tap.
            bottomNavigation.check(R.id.rd_video);
        } else if (event instanceof KSEventBusBean.StoreUpgradeWatchVideoEvent) {
            bottomNavigation.check(R.id.rd_video);
        } else if (event instanceof KSEventBusBean.LoginSuccess) {
            // After login the socket is rebuilt so its login message carries the new token.
            initWs();
        }
        if (event instanceof KSEventBusBean.RefreshUserInfo) {
            CommonContrl.getUserInfo(rxManager, null);
        }
    }


    /** 刷新用户IM签名 */
    private void refreshImUserSig() {
        RetrofitClient.createApi(ApiStore.class).refreshImUserSig().compose(RxHelper.handleResult()).subscribe(new BaseObserver<ImUserSigBean>(rxManager, false) {
            @Override
            protected void onSuccess(ImUserSigBean result) {
                // The fresh IM id and signature are saved into the stored user first, then IM is
                // configured and logged in with the same values.
                final UserBean userBean = KsstoreSp.getUserBean();
                userBean.setIm_user_sig(result.im_user_sig);
                userBean.setIm_user_id(result.im_user_id);
                KsstoreSp.saveUserBean(userBean);
                IMTools.initImConfig(mActivity);
                IMTools.login(result.im_user_id, result.im_user_sig, null);
            }
        });
    }

    private void online() {
        RetrofitClient.createApi(ApiStore.class).online().compose(RxHelper.handleResult()).subscribe(new BaseObserver<Object>(rxManager, false) {
            @Override
            protected void onSuccess(Object result) {
            }
        });
    }

    private void checkLive() {
        RetrofitClient.createApi(ApiStore.class).checkLive().compose(RxHelper.handleResult()).subscribe(new BaseObserver<LiveRoomCheckBean>(rxManager, false) {
            @Override
            protected void onSuccess(LiveRoomCheckBean result) {
                // The prompt appears only when the server says a room can be resumed and live is
                // enabled in the stored config (status 1); confirming reopens the room with the
                // check result, cancelling asks the server to close it.
                if (result.restart && KsstoreSp.getConfig().live.status == 1) {
                    final LiveTipDialog dialog = new LiveTipDialog(mActivity);
                    dialog.setOnClick(() -> {
                        LiveActivity.start(mActivity, result);
                        dialog.dismiss();
                    });
                    dialog.setOnCancelClick(() -> closeLive());
                    dialog.show();
                }
            }
        });
    }

    private void closeLive() {
        // Shows a progress dialog during the close call; a failure is ignored.
        RetrofitClient.createApi(ApiStore.class).closeLive().compose(RxHelper.handleResult()).compose(RxHelper.requestWithDlg(mActivity, false)).subscribe(new BaseObserver<Object>(rxManager, false) {
            @Override
            protected void onSuccess(Object result) {
                ToastUtils.show("已关闭直播间");
            }

            @Override
            protected void onFailure(String msg, int code) {

            }
        });
    }


    private void getAD() {
        // Fetches the ad list with argument 5 and shows at most one dialog per call.
        RetrofitClient.createApi(ApiStore.class).getAds(5)
                .compose(RxHelper.handleResult()).subscribe(new BaseObserver<List<AdBean>>(rxManager, false) {
            @Override
            protected void onSuccess(List<AdBean> result) {
                if (result.size() > 0) {
                    long time = KsstoreSp.getDisplayADTime();
                    long now = System.currentTimeMillis() / 1000;
                    // Times are in seconds and only the first ad's interval counts; for example
                    // last shown at 1000, now 1600 and interval 300 gives 600 > 300, so the dialog
                    // shows and 1600 is saved.
                    if (now - time > result.get(0).getDisplay_interval()) {
                        new ADDialog(mActivity, result).show();
                        KsstoreSp.displayADTime(now);
                    }
                }
            }
        });
    }

    /**
     * Reads the clipboard and sends its trimmed text for token parsing; blank or whitespace-only
     * text is skipped without a request.
     */
    private Runnable runnable = () -> {
        String content = getClipboardContent(MainActivity.this);
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            return;
        }
        MyLogUtils.d("MainActivity 剪切板为：" + content);
        createMouthToken(content.trim());
    };

    @Override
    protected void onResume() {
        super.onResume();

        // Runs a second after each resume, so every return to this screen checks the clipboard
        // again.
        UIHandler.get().postDelayed(runnable, 1000);

    }

    /**
     * 获取剪切板内容
     */
    public String getClipboardContent(Context context) {
        ClipboardManager cbManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (cbManager == null) {
            return null;
        }
        // Only the first clip item is used, turned into text by coerceToText; a missing service,
        // clip, item or text gives null.
        ClipData cd = cbManager.getPrimaryClip();
        if (cd == null) {
            return null;
        }
        if (cd.getItemCount() > 0) {
            ClipData.Item item = cd.getItemAt(0);
            if (item != null) {
                CharSequence sequence = item.coerceToText(context);
                if (sequence == null) {
                    return null;
                }
                return sequence.toString();
            }
        }
        return null;
    }

    //口令解析
    private void createMouthToken(final String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("text", content);
        // The whole clipboard text is sent under the key "text"; nothing is shown unless the
        // server marks it as a match.
        RetrofitClient.createApi(ApiStore.class).parseMouthToken(map).compose(RxHelper.handleResult()).subscribe(new BaseObserver<MouthTokenParseBean>(null) {
            @Override
            protected void onSuccess(MouthTokenParseBean result) {
                if (result.is_win) {
                    ClipboardManager cbManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clipboard is emptied on a match so the same token is not parsed again on
                    // the next resume.
                    cbManager.setText("");
                    handleMouthToken(result);
                }
            }
        });
    }

    /**
     * The one token dialog at a time; every branch below creates a new dialog only when none
     * exists or the last one is no longer showing.
     */
    private MouthTokenDialog mouthTokenDialog;

    /**
     * Each token type picks one image source; with no image the dialog opens at once, otherwise
     * Glide loads the first image and the dialog opens when loading ends, with the drawable on
     * success or null on failure; types 7 and above 8 do nothing.
     */
    private void handleMouthToken(final MouthTokenParseBean data) {
        switch (data.type) {
            case 1:
                //视频口令
                MyLogUtils.e("MainActivity 视频口令");
                // Types 1 and 6 test getOriginCover for emptiness but load getCover.
                if (TextUtils.isEmpty(data.data.getOriginCover())) {
                    if (mouthTokenDialog == null || !mouthTokenDialog.isShowing()) {
                        mouthTokenDialog = new MouthTokenDialog(mActivity, data, null);
                        mouthTokenDialog.show();
                    }
                } else {
                    Glide.with(this).load(data.data.getCover()).centerCrop().into(new CustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (mouthTokenDialog == null || !mouthTokenDialog.isShowing()) {
                                mouthTokenDialog = new MouthTokenDialog(mActivity, data, null);
                                mouthTokenDialog.show();
                            }
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (mouthTokenDialog == null || !mouthTokenDialog.isShowing()) {
                                mouthTokenDialog = new MouthTokenDialog(mActivity, data, resource);
                                mouthTokenDialog.show();
                            }
                        }
                    });
                }
                break;
            case 2:
                //无店铺商品口令
                MyLogUtils.e("MainActivity 无店铺商品口令");
                // Type 2 uses the first entry of data.pics.
                if (data.data.pics.size() == 0) {
                    if (mouthTokenDialog == null || !mouthTokenDialog.isShowing()) {
                        mouthTokenDialog = new MouthTokenDialog(mActivity, data, null);
                        mouthTokenDialog.show();
                    }
                } else {
                    Glide.with(this).load(data.data.pics.get(0)).centerCrop().into(new CustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (mouthTokenDialog == null || !mouthTokenDialog.isShowing()) {
                                mouthTokenDialog = new MouthTokenDialog(mActivity, data, null);
                                mouthTokenDialog.show();
                            }
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (mouthTokenDialog == null || !mouthTokenDialog.isShowing()) {
                                mouthTokenDialog = new MouthTokenDialog(mActivity, data, resource);
                                mouthTokenDialog.show();
                            }
                        }
                    });
                }
                break;
            case 3:
                MyLogUtils.e("MainActivity 店铺口令");
                // Type 3 tests getOriginAvatar for emptiness but loads getAvatar.
                if (TextUtils.isEmpty(data.data.getOriginAvatar())) {
                    if (mouthTokenDialog == null || !mouthTokenDialog.isShowing()) {
                        mouthTokenDialog = new MouthTokenDialog(mActivity, data, null);
                        mouthTokenDialog.show();
                    }
                } else {
                    Glide.with(this).load(data.data.getAvatar()).centerCrop().into(new CustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (mouthTokenDialog == null || !mouthTokenDialog.isShowing()) {
                                mouthTokenDialog = new MouthTokenDialog(mActivity, data, null);
                                mouthTokenDialog.show();
                            }
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (mouthTokenDialog == null || !mouthTokenDialog.isShowing()) {
                                mouthTokenDialog = new MouthTokenDialog(mActivity, data, resource);
                                mouthTokenDialog.show();
                            }
                        }
                    });
                }

                break;
            case 4:
                MyLogUtils.e("MainActivity 秒杀商品口令");
                // Type 4 takes its first image from the spus pics list, cast to String for Glide.
                if (data.data.spus.getPics().size() == 0) {
                    if (mouthTokenDialog == null || !mouthTokenDialog.isShowing()) {
                        mouthTokenDialog = new MouthTokenDialog(mActivity, data, null);
                        mouthTokenDialog.show();
                    }
                } else {
                    Glide.with(this).load((String) data.data.spus.getPics().get(0)).centerCrop().into(new CustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (mouthTokenDialog == null || !mouthTokenDialog.isShowing()) {
                                mouthTokenDialog = new MouthTokenDialog(mActivity, data, null);
                                mouthTokenDialog.show();
                            }
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (mouthTokenDialog == null || !mouthTokenDialog.isShowing()) {
                                mouthTokenDialog = new MouthTokenDialog(mActivity, data, resource);
                                mouthTokenDialog.show();
                            }
                        }
                    });
                }
                break;
            case 5:
                MyLogUtils.e("MainActivity 有店铺商品口令");
                // Type 5 takes its first image from the spu pics list, cast to String for Glide.
                if (data.data.spu.getPics().size() == 0) {
                    if (mouthTokenDialog == null || !mouthTokenDialog.isShowing()) {
                        mouthTokenDialog = new MouthTokenDialog(mActivity, data, null);
                        mouthTokenDialog.show();
                    }
                } else {
                    Glide.with(this).load((String) data.data.spu.getPics().get(0)).centerCrop().into(new CustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (mouthTokenDialog == null || !mouthTokenDialog.isShowing()) {
                                mouthTokenDialog = new MouthTokenDialog(mActivity, data, null);
                                mouthTokenDialog.show();
                            }
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (mouthTokenDialog == null || !mouthTokenDialog.isShowing()) {
                                mouthTokenDialog = new MouthTokenDialog(mActivity, data, resource);
                                mouthTokenDialog.show();
                            }
                        }
                    });
                }
                break;
            case 6:
                if (TextUtils.isEmpty(data.data.getOriginCover())) {
                    if (mouthTokenDialog == null || !mouthTokenDialog.isShowing()) {
                        mouthTokenDialog = new MouthTokenDialog(mActivity, data, null);
                        mouthTokenDialog.show();
                    }
                } else {
                    Glide.with(this).load(data.data.getCover()).centerCrop().into(new CustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (mouthTokenDialog == null || !mouthTokenDialog.isShowing()) {
                                mouthTokenDialog = new MouthTokenDialog(mActivity, data, null);
                                mouthTokenDialog.show();
                            }
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (mouthTokenDialog == null || !mouthTokenDialog.isShowing()) {
                                mouthTokenDialog = new MouthTokenDialog(mActivity, data, resource);
                                mouthTokenDialog.show();
                            }
                        }
                    });
                }
                break;
            case 8:
                //幸运拍店铺口令
                MyLogUtils.e("MainActivity 幸运拍店铺口令");
                // Type 8 uses the first entry of data.pics, like type 2.
                if (data.data.pics.isEmpty()) {
                    if (mouthTokenDialog == null || !mouthTokenDialog.isShowing()) {
                        mouthTokenDialog = new MouthTokenDialog(mActivity, data, null);
                        mouthTokenDialog.show();
                    }
                } else {
                    Glide.with(this).load(data.data.pics.get(0)).centerCrop().into(new CustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (mouthTokenDialog == null || !mouthTokenDialog.isShowing()) {
                                mouthTokenDialog = new MouthTokenDialog(mActivity, data, null);
                                mouthTokenDialog.show();
                            }
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (mouthTokenDialog == null || !mouthTokenDialog.isShowing()) {
                                mouthTokenDialog = new MouthTokenDialog(mActivity, data, resource);
                                mouthTokenDialog.show();
                            }
                        }
                    });
                }

                break;
            default:
                break;
        }
    }

    /**
     * Also rerun from getConfig after a config push, which binds every listener again and redraws
     * the header from the cached user.
     */
    private void initSlideMenu() {
        slidingMenuLayout = (SlidingMenu) this.findViewById(R.id.slidingmenulayout);
        // The content stays visible 120 dp wide while the menu is open.
        slidingMenuLayout.setBehindOffset(DensityUtil.dp2px(120));
        slidingMenuLayout.setMenu(R.layout.layout_slide_menu);
        slidingMenuLayout.getMenu().findViewById(R.id.tv_task).setOnClickListener(v -> store_task_count());
        slidingMenuLayout.getMenu().findViewById(R.id.tv_server).setOnClickListener(v -> CommonContrl.toKefu(mActivity));
        slidingMenuLayout.getMenu().findViewById(R.id.tv_about).setOnClickListener(v -> {
            mActivity.startNewActivity(AboutHtActivity.class);
        });
        slidingMenuLayout.getMenu().findViewById(R.id.tv_shiming).setOnClickListener(v -> {
            // Uses the cached userBean, while the share item below reads the stored user again;
            // status 1 means already verified.
            if (userBean.getCer_status() == 1) {
                showMessage("已实名认证");
            } else {
                IdAuthInfoActivity.start(mActivity);

            }
        });
        slidingMenuLayout.getMenu().findViewById(R.id.tv_address).setOnClickListener(v -> AddressManageActivity.toAdressManageActivity(mActivity, false, null));

        slidingMenuLayout.getMenu().findViewById(R.id.tv_shop).setOnClickListener(v -> {
            // Live status 0 only shows a toast; any other value opens the live screen.
            if (KsstoreSp.getConfig().live.status == 0) {
                ToastUtils.show("暂未开放，敬请期待");
                return;
            }
            LiveFragment.start(mActivity);
        });
        slidingMenuLayout.getMenu().findViewById(R.id.tv_account_manage).setOnClickListener(v -> {
            mActivity.startNewActivity(AccountsActivity.class);
        });

        slidingMenuLayout.getMenu().findViewById(R.id.tv_feedback).setOnClickListener(v -> {
            mActivity.startNewActivity(HelpCenterActivity.class);
        });
        slidingMenuLayout.getMenu().findViewById(R.id.tv_protocol).setOnClickListener(v -> {
            RuleActivity.toRuleActivity(mActivity, "用户");
        });
        slidingMenuLayout.getMenu().findViewById(R.id.tv_share).setOnClickListener(v -> {
            if (KsstoreSp.getUserBean().getCer_status() != 1) {
                showMessage("请实名认证");
                IdAuthInfoActivity.start(mActivity);
            } else {
                InviteActivity.start(mActivity);
            }
        });
        slidingMenuLayout.getMenu().findViewById(R.id.view_person).setOnClickListener(v -> {
            startActivity(new Intent(mActivity, AccountsActivity.class));
        });
        slidingMenuLayout.getMenu().findViewById(R.id.tv_log_out).setOnClickListener(v -> loginOut(mActivity));
        // While the menu is open a dimming view covers the content and the video is paused;
        // closing hides the view and restarts the video once it has been shown.
        slidingMenuLayout.setOnOpenedListener(() -> {
            view_mengban.setVisibility(View.VISIBLE);
            if (isVideoShowed) {
                videoFragment.onPause();
            }
        });
        slidingMenuLayout.setOnCloseListener(() -> {
            view_mengban.setVisibility(View.GONE);
            if (isVideoShowed) {
                videoFragment.start();
            }
        });
        slidingMenuLayout.getMenu().findViewById(R.id.tv_setting).setOnClickListener(v -> {
            SettingActivity.start(mActivity);
        });
        ivHead = slidingMenuLayout.getMenu().findViewById(R.id.iv_head);
        tvName = slidingMenuLayout.getMenu().findViewById(R.id.tv_name);
        tvIntroduce = slidingMenuLayout.getMenu().findViewById(R.id.tv_introduce);
        viewParent = slidingMenuLayout.getMenu().findViewById(R.id.view_parent);
        resetUI();
    }

    private void resetUI() {
        // The avatar URL is the stored CDN prefix plus the user's avatar path; getConfig saves
        // that prefix with a trailing slash, so domain "d" and avatar "a.png" give "d/a.png".
        GlideUtil.loadImage(ivHead,
                DefalutSp.QnUrl() + userBean.getAvatar(),
                mActivity, R.drawable.ic_default_img);
        tvName.setText(userBean.getName());
        tvIntroduce.setText(userBean.getSignStr());
    }

    /**
     * Login flag, token and stored user are cleared before the stack is closed; the login screen
     * is started after finishAllActivity so it is not among the activities being finished.
     */
    public static void loginOut(Context context) {
        DefalutSp.putIsLogin(false);
        DefalutSp.putToken("");
        KsstoreSp.saveUserBean(null);
        //退出清空activity栈
        ActivityHandler.getInstance().finishAllActivity();
        context.startActivity(new Intent(context, LoginWithRegisterActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMenuEvent(MenuBean bean) {
        // Type 1 toggles the menu and then acts on the new state: when open, the menu scrolls to
        // the top, the overlay shows and the header is redrawn from the stored user; other types
        // only redraw the header.
        if (bean.type == 1) {
            slidingMenuLayout.toggle(true);
            if (slidingMenuLayout.isMenuShowing()) {
                viewParent.scrollTo(0, 0);
                view_mengban.setVisibility(View.VISIBLE);
                userBean = KsstoreSp.getUserBean();
                resetUI();
            } else {
                view_mengban.setVisibility(View.GONE);
            }
        } else {
            userBean = KsstoreSp.getUserBean();
            resetUI();
        }
    }


    private void store_task_count() {
        RetrofitClient.createApi(ApiStore.class).store_task_count().compose(RxHelper.handleResult()).compose(RxHelper.requestWithDlg(mActivity, false)).subscribe(new BaseObserver<TaskCountBean>(null) {
            @Override
            protected void onSuccess(TaskCountBean result) {
                // Status 0 sends the user to real-name auth; any other value opens the store
                // upgrade screen.
                if (result.status != 0) {
                    StoreUpgradeActivity.start(mActivity);
                } else {
                    com.hjq.toast.ToastUtils.show("请先进行实名认证");
                    IdAuthInfoActivity.start(mActivity);
                }
            }
        });
    }


    /**
     * Static, so one socket is shared across MainActivity instances; initWs and onDestroy stop it
     * before it is dropped.
     */
    private static WsManager wsManager;
    private Timer codeTimer;
    /**
     * Seconds left until the next app heartbeat; the Timer thread counts it down and resets it to
     * 30, and startTimer does not reset it, so after a reconnect the count continues.
     */
    private int sendTime = 30;
    private WsStatusListener wsStatusListener = new WsStatusListener() {

        @Override
        public void onOpen(Response response) {
            // The first frame after connecting is a JSON login message with the saved token and
            // device "android", for example {"type":"login","token":"…","device":"android"}; the
            // heartbeat timer starts only after it is sent.
            Map<String, String> map = new HashMap<>();
            map.put("type", "login");
            map.put("token", DefalutSp.getToken());
            map.put("device", "android");
            Gson gson = new Gson();
            wsManager.sendMessage(gson.toJson(map));
            startTimer();
        }

        @Override
        public void onMessage(String text) {
            Log.d(TAG, "WsManager-----onMessage:" + text);
            // isJson parses the text once as a test and it is parsed again here; Gson gives null
            // for empty text, which the null check then skips.
            if (isJson(text)) {
                WsBean bean = new Gson().fromJson(text, WsBean.class);
                if (bean != null) {
                    // "config" reloads the API config, "version" runs the update check, and
                    // "luck_blind_box" forwards the winning data as an event; other types are
                    // ignored.
                    if (bean.getType().equals("config")) {
                        getConfig();
                    } else if (bean.getType().equals("version")) {
                        ApkUpdateUtils.appUpdate(mActivity, false);
                    } else if (bean.getType().equals("luck_blind_box")) {
                        EventBus.getDefault().post(new KSEventBusBean.WSBarrageUpdate(bean.getLbb_winning_data()));
                    }
                }
            }
        }

        @Override
        public void onMessage(ByteString bytes) {
        }

        @Override
        public void onReconnect() {
            // Each way the connection can drop or restart stops the heartbeat; only a new onOpen
            // starts it again.
            stopTimer();
        }


        @Override
        public void onClosing(int code, String reason) {
            stopTimer();
        }

        @Override
        public void onClosed(int code, String reason) {
            stopTimer();
        }

        @Override
        public void onFailure(Throwable t, Response response) {
            stopTimer();
        }
    };

    private void initWs() {
        // Any previous socket is stopped first so a login or recreate never leaves two connections
        // open.
        if (wsManager != null) {
            wsManager.stopConnect();
            wsManager = null;
        }
        wsManager = new WsManager.Builder(getBaseContext())
                .client(
                        new OkHttpClient().newBuilder()
                                .pingInterval(15, TimeUnit.SECONDS)
                                .retryOnConnectionFailure(true)
                                .build())
                .needReconnect(true)
                .wsUrl("wss://app.shop.example/wss")
                .build();
        wsManager.setWsStatusListener(wsStatusListener);
        wsManager.startConnect();
    }


    //发送心跳
    private void setHeartbeat() {
        // The heartbeat is an empty text frame sent on the Timer thread.
        wsManager.sendMessage("");
    }

    //判断服务返回的文本能否解析为json
    private boolean isJson(String text) {
        try {
            new Gson().fromJson(text, WsBean.class);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    //开始和关闭定时器的方法
    private void startTimer() {
        // Cancels any earlier timer so only one countdown runs.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        codeTimer = new Timer();
        TimerTask codeTimerTask = new TimerTask() {
            @Override
            public void run() {
                sendTime--;
                if (sendTime == 0) {
                    //发送心跳包
                    setHeartbeat();
                    sendTime = 30;
                }
            }
        };
        // Ticks every 1000 ms starting at once; the first tick takes 30 to 29, so from a fresh
        // count the first heartbeat goes out about 29 s after start and then every 30 s.
        codeTimer.schedule(codeTimerTask, 0, 1000);
    }

    private void stopTimer() {
        if (null != codeTimer) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }


    private void getConfig() {
        RetrofitClient.createApi(ApiStore.class).getApiConfig().compose(RxHelper.handleResult()).subscribe(new BaseObserver<ApiConfig>(null) {
            @Override
            protected void onSuccess(ApiConfig config) {
                if (config != null) {
                    // The trailing slash lets resetUI join the prefix and avatar path directly.
                    DefalutSp.putQnUrl(config.getCdn_domain() + "/");
                }
                KsstoreSp.saveConfig(config);
                // Other screens learn of the new config through this event; the menu is then
                // rebuilt so its header uses the new CDN prefix.
                EventBus.getDefault().post(new KSEventBusBean.ConfigDataUpdate());
                initSlideMenu();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public static MainActivity currentMain;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if still this instance, so a newer MainActivity created before this one is
        // destroyed keeps its reference.
        if (currentMain == this) {
            currentMain = null;
        }
        // The heartbeat is stopped and the shared socket closed so neither keeps running after the
        // screen is gone.
        stopTimer();
        if (wsManager != null) {
            wsManager.stopConnect();
            wsManager = null;
        }
    }
}
