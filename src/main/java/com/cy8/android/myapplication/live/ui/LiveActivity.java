/*
 * Runs the anchor side of a live broadcast. A setup panel collects a title, cover and category,
 * the server returns a push address, and a V2TXLivePusher streams camera and microphone to it,
 * while an IM group delivers barrage, gift, like, viewer and task messages. Control starts in
 * initData, which gets camera and audio permission before push() builds the pusher, restores any
 * existing room from the launch intent and prepares the barrage list, gift queue and animations.
 * Going live through startLive or restartLive sets liveBean, starts the monitor timer, swaps to
 * the live panel and joins the group. Gifts pass from the IM callback through a concurrent queue,
 * polled by a background thread that hands each one to showGift on the UI thread; onStop pauses
 * the stream, onStart resumes it, and the server's close message ends the screen.
 */
package com.cy8.android.myapplication.live.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.base.core.ui.Dialogs;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.MouthTokenBean;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.comon.utils.QnUploadHelper;
import com.cy8.android.myapplication.live.adapter.BarrageAdapter;
import com.cy8.android.myapplication.live.adapter.LiveHomeTaskBannerAdapter;
import com.cy8.android.myapplication.live.data.LiveCategoryBean;
import com.cy8.android.myapplication.live.data.LiveInfoBean;
import com.cy8.android.myapplication.live.data.LiveRoomCheckBean;
import com.cy8.android.myapplication.live.data.StartLiveBean;
import com.cy8.android.myapplication.live.data.UserInfoEvent;
import com.cy8.android.myapplication.live.dialog.CategoryDialog;
import com.cy8.android.myapplication.live.dialog.LiveGiftDialog;
import com.cy8.android.myapplication.live.dialog.LiveGiftRankDialog;
import com.cy8.android.myapplication.live.dialog.LiveLookDialog;
import com.cy8.android.myapplication.live.dialog.LiveMoreDialog;
import com.cy8.android.myapplication.live.dialog.LiveTaskDialog;
import com.cy8.android.myapplication.live.dialog.LiveTipDialog;
import com.cy8.android.myapplication.live.dialog.PersonInfoDialog;
import com.cy8.android.myapplication.live.tools.IMTools;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.MyLogUtils;
import com.example.common.utils.PhotoPickUtils;
import com.example.common.utils.ScreenUtils;
import com.example.common.utils.StringUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.qiniu.shortvideo.app.utils.UIHandler;
import com.tencent.data.LiveAnchorTaskBean;
import com.tencent.data.MsgChildData;
import com.tencent.data.MsgData;
import com.tencent.data.MsgTaskBean;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.liteav.demo.beauty.view.BeautyPanel;
import com.tencent.live2.V2TXLiveDef.V2TXLiveMirrorType;
import com.tencent.live2.V2TXLiveDef.V2TXLiveMode;
import com.tencent.live2.V2TXLiveDef.V2TXLivePushStatus;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zhpan.bannerview.BannerViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnLayoutChangeListener so initListener can register the activity on rv_barrage,
 * making each relayout of the barrage list schedule a scroll to its last row.
 */
public class LiveActivity extends BaseActivity implements View.OnLayoutChangeListener {
    @Override
    public int getContentLayout() {
        return R.layout.activity_live;
    }

    /**
     * Passes restartData as the "restart" Serializable extra, which push() reads back. Null, or a
     * bean whose room_is_exist is false, gives a fresh setup form; otherwise the form is
     * pre-filled from it.
     */
    public static void start(Context context, LiveRoomCheckBean restartData) {
        Intent starter = new Intent(context, LiveActivity.class);
        starter.putExtra("restart", restartData);
        context.startActivity(starter);
    }

    private String TAG = LiveActivity.class.getSimpleName();
    //直播 主播视频流
    private V2TXLivePusher mLivePusher;
    @BindView(R.id.anchor_video_view)
    TXCloudVideoView mPusherView;

    @BindView(R.id.view_zhan_shi)
    RelativeLayout viewZhanShi;

    /**
     * Chosen live category id. -1 means none is chosen, and both the start and modify buttons
     * refuse any value at or below 0. It is set from restart data or from the category dialog.
     */
    private int cId = -1;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.iv_poster)
    RoundedImageView iv_poster;
    @BindView(R.id.et_message)
    EditText et_message;
    @BindView(R.id.tv_select_type)
    TextView tv_select_type;
    @BindView(R.id.tv_start_live)
    TextView tv_start_live;
    //返回
    @BindView(R.id.iv_close)
    ImageView iv_close;
    //退出
    @BindView(R.id.iv_live_close)
    ImageView iv_live_close;
    //切换摄像头
    @BindView(R.id.tv_start_live_1)
    TextView tv_start_live_1;
    @BindView(R.id.tv_start_live_2)
    TextView tvStartLive2;
    //美颜
    @BindView(R.id.iv_beautify)
    ImageView ivBeautify;
    //美颜面板
    @BindView(R.id.livepusher_bp_beauty_pannel)
    BeautyPanel mBeautyPanelView;
    @BindView(R.id.tv_start_live_3)
    TextView tvStartLive3;
    @BindView(R.id.tv_start_live_4)
    TextView tvStartLive4;
    @BindView(R.id.tv_start_live_5)
    TextView tvStartLive5;

    //点赞
    @BindView(R.id.iv_dian_zan)
    SVGAImageView ivDianZan;
    @BindView(R.id.iv_shop)
    SVGAImageView ivShop;
    @BindView(R.id.iv_gift)
    SVGAImageView ivGift;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_barrage)
    RecyclerView rv_barrage;
    //底部布局
    @BindView(R.id.view_bottom)
    LinearLayout viewBottom;
    //头像
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    //观看人数
    @BindView(R.id.tv_watch_num)
    TextView tv_watch_num;
    //票
    @BindView(R.id.tv_ticket)
    TextView tv_ticket;
    @BindView(R.id.view_info)
    RelativeLayout view_info;
    //弹幕
    @BindView(R.id.view_barrage)
    RelativeLayout view_barrage;
    @BindView(R.id.view_times_1)
    LinearLayout viewTimes1;
    @BindView(R.id.view_times_2)
    LinearLayout viewTimes2;

    @BindView(R.id.view_1)
    LinearLayout view1;
    @BindView(R.id.view_2)
    LinearLayout view2;

    @BindView(R.id.view_dian_zan)
    LinearLayout viewDianZan;
    @BindView(R.id.view_gift)
    LinearLayout viewGift;

    @BindView(R.id.iv_head_1)
    RoundedImageView ivHead1;
    @BindView(R.id.tv_num_1)
    TextView tvNum1;
    @BindView(R.id.iv_gift_1)
    ImageView ivGift1;
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.tv_gift_name_1)
    TextView tvGiftName1;

    @BindView(R.id.iv_head_2)
    RoundedImageView ivHead2;
    @BindView(R.id.tv_num_2)
    TextView tvNum2;
    @BindView(R.id.iv_gift_2)
    ImageView ivGift2;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    @BindView(R.id.tv_gift_name_2)
    TextView tvGiftName2;

    @BindView(R.id.view_task)
    LinearLayout viewTask;

    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @BindView(R.id.banner_task)
    BannerViewPager mViewPager;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    private BarrageAdapter barrageAdapter;
    /**
     * Launch extra read in push(). Its restart flag makes the start button call restartLive(true),
     * and its user_id is the share target after modifyLive succeeds.
     */
    private LiveRoomCheckBean restartData;
    /**
     * Room returned by the server once startPush accepted its push address. It stays null on the
     * setup panel, and onBackPressed, pauseLive and monitor use null to tell that the anchor is
     * not live yet.
     */
    private StartLiveBean liveBean;
    /**
     * Non-cancelable progress shown while closing. It is dismissed when the group's type-10000
     * message arrives, because closeLive's success handler does nothing.
     */
    private Dialog quitLiveDialog;
    private List<LiveCategoryBean> liveCategoryBeanList;
    private PersonInfoDialog mPersonInfoDialog;
    /**
     * Logged-in user, read once when the activity is created. Its IM id names the group joined in
     * joinGroup, and its id opens the anchor's own profile.
     */
    private UserBean userBean = KsstoreSp.getUserBean();
    //是否是前置摄像头
    private boolean isFront = true;
    /**
     * Cover URL sent with start, restart and modify requests. It comes from restart data or from a
     * finished upload, and an empty upload result leaves it unchanged.
     */
    private String posterUrl;
    /**
     * Gift total shown in tv_ticket. It is seeded from the server in setLiveData and liveInfo,
     * then raised locally by setGift for each gift shown, so a liveInfo refresh replaces the local
     * sum with the server's value.
     */
    private int ticketCount = 0;
    /**
     * Type-2 runnable that scrolls the barrage list. It is posted with a 200 ms delay after a send
     * and after each layout change, so the scroll sees the new rows.
     */
    private MyRunnable myRunnable;
    /**
     * Running like count, seeded from like_num and raised by each like message's like_num.
     */
    private int zanTotalCount;
    /**
     * Mirror state passed to setRenderMirror; restartLive(false) applies it again after the camera
     * restarts.
     */
    private boolean isMirror = true;
    /**
     * Set by pauseLive so onStart knows to resume with restartLive(false). onPushStatusUpdate also
     * checks it, so a paused stream does not raise the disconnect prompt.
     */
    private boolean isPause = false;
    /**
     * Latest error or warning prompt. Each new prompt replaces this reference, and later callbacks
     * dismiss only the one it holds.
     */
    private LiveTipDialog mErrorDialog;

    @Override
    public void initUi() {
        // Keeps the screen on while the anchor streams, hides the base title bar, blocks
        // swipe-back and starts the looping shop, gift and like icons.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //常亮
        base_title.setVisibility(View.GONE);
        setSwipeBackEnable(false);
        ivShop.startAnimation();
        ivGift.startAnimation();
        ivDianZan.startAnimation();
    }

    @Override
    public void initData() {
        // Camera and audio permission are checked first because push() opens both devices. The
        // type-2 scroll runnable is created here.
        checkAndRequestPermission();
        myRunnable = new MyRunnable(this, 2);
    }

    /**
     * Collects only the missing entries of RETURN_PERMISSIONS, camera first and then audio. With
     * both granted it calls push() at once; otherwise the system dialog answers in
     * onRequestPermissionsResult with RETURN_CODE_FOR_PUSHER.
     */
    private void checkAndRequestPermission() {
        List<String> permissions = new ArrayList<>();
        // 检查摄像头权限是否打开
        if (checkSelfPermission(RETURN_PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(RETURN_PERMISSIONS[0]);
        }
        // 检查录音权限是否打开
        if (checkSelfPermission(RETURN_PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(RETURN_PERMISSIONS[1]);
        }
        if (permissions.size() == 0) {
            //所需权限都已获取
            push();
        } else {
            // 申请权限
            String[] requestPermissions = new String[permissions.size()];
            permissions.toArray(requestPermissions);
            requestPermissions(requestPermissions, RETURN_CODE_FOR_PUSHER);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // push() runs only when the code matches and no result is DENIED, and an empty result
        // array also passes hasAllPermissionsGranted. The else branch covers every other case,
        // including another request code: it shows a toast, opens this app's settings page and
        // closes the screen.
        if (requestCode == RETURN_CODE_FOR_PUSHER && hasAllPermissionsGranted(grantResults)) {
            push();
        } else {
            // 如果用户没有授权，那么应该说明意图，引导用户去设置里面授权。
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * Runs once permissions are held. It builds the pusher and starts the preview first, then
     * restores the room form, wires the barrage list and prepares the gift animations and the gift
     * thread.
     */
    private void push() {
        initPushConfig();
        restartData = (LiveRoomCheckBean) getIntent().getSerializableExtra("restart");
        // Only a room the server reports as existing refills the form. cId and posterUrl are
        // copied so the start button's checks pass without re-entering them.
        if (restartData != null && restartData.room_is_exist) {
            cId = restartData.live_category_id;
            posterUrl = restartData.cover;
            //拥有房间 恢复房间信息
            if (!TextUtils.isEmpty(restartData.title)) {
                et_title.setText(restartData.title);
            }
            if (restartData.live_category != null) {
                if (!TextUtils.isEmpty(restartData.live_category.name)) {
                    tv_select_type.setText(restartData.live_category.name);
                }
            }
            if (!TextUtils.isEmpty(restartData.cover)) {
                GlideUtil.loadUserImage(iv_poster, posterUrl, mActivity);
            }
            // restart marks a room that can be resumed; the start button then calls
            // restartLive(true) instead of startLive.
            if (restartData.restart) {
                tv_start_live.setText("恢复直播");
            }
        }
        barrageAdapter = new BarrageAdapter(1);
        //线性
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Vertical, not reversed and stacked from the end, so rows fill upward from the bottom and
        // the newest sits last, where rvScrollToBottom aims.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        //翻转
        manager.setReverseLayout(false);
        //从底部堆叠
        manager.setStackFromEnd(true);
        rv_barrage.setLayoutManager(manager);
        barrageAdapter.bindToRecyclerView(rv_barrage);
        barrageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The first row is the header item added below and carries no user, so only real
                // messages open a profile.
                if (!barrageAdapter.getItem(position).isFirstString) {
                    getUserInfo(barrageAdapter.getItem(position).user.id);
                }
            }
        });

        //加一条首行消息
        MsgChildData bean = new MsgChildData();
        // After push() the header row keeps the list at one row or more, so rvScrollToBottom's
        // getItemCount() - 1 is 0 or greater.
        bean.isFirstString = true;
        barrageAdapter.addData(bean);
        // Animations are loaded before the gift thread starts, because showGift uses them as soon
        // as a gift is queued.
        initAnimation();
        initGiftThread();
    }

    private void initPushConfig() {
        // The pusher runs in RTMP mode, and the observer below turns push errors, warnings and
        // status changes into prompts.
        mLivePusher = new V2TXLivePusherImpl(this, V2TXLiveMode.TXLiveMode_RTMP);
        mLivePusher.setObserver(new V2TXLivePusherObserver() {
            @Override
            public void onError(int code, String msg, Bundle extraInfo) {
                MyLogUtils.e("推流回调 onError,code = " + code + ",msg = " + msg);
                // Codes at or below -6 get a reconnect prompt. Continue stops the mic, push and
                // camera, then restartLive(false) asks the server again and restarts them with the
                // returned push address; Cancel closes the room through closeLive.
                if (code <= -6) {
                    mErrorDialog = new LiveTipDialog(mActivity);
                    mErrorDialog.setOnClick(() -> {
                        mLivePusher.stopMicrophone();
                        mLivePusher.stopPush(); //停止推流
                        mLivePusher.stopCamera(); //关闭预览
                        //重连
                        restartLive(false);
                    });
                    mErrorDialog.setOnCancelClick(() -> {
                        closeLive();
                    });
                    mErrorDialog.show();
                    mErrorDialog.setInfoTxt("网络已断开，请检查网络");
                    mErrorDialog.setContinueTxt("重试连接");
                    mErrorDialog.setGiveUpTxt("关闭直播");
                }
                super.onError(code, msg, extraInfo);
            }

            @Override
            public void onWarning(int code, String msg, Bundle extraInfo) {
                MyLogUtils.e("推流回调 onWarning,code = " + code + ",msg = " + msg);
                // For 1101 the handler only shows a toast and returns, before any prompt is built
                // or an open one is dismissed.
                if (code == 1101) {
                    ToastUtils.show("当前网络状态不佳");
                    return;
                } else {
                    if (mErrorDialog != null && mErrorDialog.isShowing()) {
                        mErrorDialog.dismiss();
                    }
                }
                // Any other warning dismisses the open prompt and shows a fresh confirm/cancel
                // prompt. -1316, -1302 and 2105 set its text, and any other code dismisses it
                // right after show, so it leaves nothing on screen.
                mErrorDialog = new LiveTipDialog(mActivity);
                mErrorDialog.show();
                mErrorDialog.setContinueTxt("确定");
                mErrorDialog.setGiveUpTxt("取消");
                switch (code) {
                    case -1316:
                        mErrorDialog.setInfoTxt("摄像头正在被占用中，可尝试打开其他摄像头");
                        break;
                    case -1302:
                        mErrorDialog.setInfoTxt("麦克风打开失败");
                        break;
                    case 2105:
                        mErrorDialog.setInfoTxt("当前视频播放出现卡顿");
                        break;
                    default:
                        mErrorDialog.dismiss();
                        break;
                }
                super.onWarning(code, msg, extraInfo);
            }

            @Override
            public void onPushStatusUpdate(V2TXLivePushStatus status, String msg, Bundle extraInfo) {
                MyLogUtils.e("推流回调 状态 = " + status + ",信息 = " + msg);
                // A disconnect while not paused offers the same reconnect-or-close choice as
                // onError. Any other status, or a disconnect during a pause, dismisses whatever
                // prompt mErrorDialog holds.
                if (status == V2TXLivePushStatus.V2TXLivePushStatusDisconnected && !isPause) {
                    //重连
                    mErrorDialog = new LiveTipDialog(mActivity);
                    mErrorDialog.setOnClick(() -> {
                        mLivePusher.stopMicrophone();
                        mLivePusher.stopPush(); //停止推流
                        mLivePusher.stopCamera(); //关闭预览
                        //重连
                        restartLive(false);
                    });
                    mErrorDialog.setOnCancelClick(() -> {
                        closeLive();
                    });
                    mErrorDialog.show();
                    mErrorDialog.setInfoTxt("网络已断开，请检查网络");
                    mErrorDialog.setContinueTxt("重试连接");
                    mErrorDialog.setGiveUpTxt("关闭直播");
                } else {
                    if (mErrorDialog != null && mErrorDialog.isShowing()) {
                        mErrorDialog.dismiss();
                    }
                }
                super.onPushStatusUpdate(status, msg, extraInfo);
            }
        });
        // The preview runs from here on the setup panel, with the front camera by default; going
        // live later calls startPush on this same pusher.
        mLivePusher.setRenderView(mPusherView);
        mLivePusher.startCamera(isFront);
        mLivePusher.startMicrophone();
        //美颜
        mBeautyPanelView.setBeautyManager(mLivePusher.getBeautyManager());
        // Closing from inside the panel only hides it, the same toggle that ivBeautify and
        // tvStartLive2 flip.
        mBeautyPanelView.setOnBeautyListener(new BeautyPanel.OnBeautyListener() {
            @Override
            public boolean onClose() {
                mBeautyPanelView.setVisibility(View.GONE);
                return true;
            }
        });
    }

    /**
     * Called once the room is live. It joins the group keyed by the anchor's IM user id and
     * registers both listeners, so barrage, gift, like and viewer messages reach this screen only
     * from here on.
     */
    private void joinGroup() {
        IMTools.joinGroup(userBean.getIm_user_id());
        V2TIMManager.getInstance().addSimpleMsgListener(msgListener);
        V2TIMManager.getInstance().setGroupListener(groupListener);
        // The task list is loaded 5000 ms later without a dialog, and a banner appears only if the
        // server returns tasks.
        UIHandler.get().postDelayed(() -> anchorTasks(false), 5000);
    }

    @Override
    public void initListener() {
        et_message.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME send action posts a message. The handler returns false on every path,
            // so the key event is never marked consumed.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (StringUtils.isEmpty(liveBean.im_group_id)) {
                    //群聊id为空
                    return false;
                }
                String str = et_message.getText().toString().trim();
                if (StringUtils.isEmpty(str)) {
                    showMessage("请输入弹幕内容");
                    return false;
                }
                // The field is cleared before sending. The message goes to the group as
                // Gson-serialised MsgData bytes, its data row is added to the local list at once,
                // and the type-2 runnable scrolls after 200 ms.
                et_message.setText("");
                Gson gson = new Gson();
                MsgData msgData = IMTools.getMsgData(str, liveBean.im_group_id);
                String json = gson.toJson(msgData);
                //自定义群消息
                IMTools.sendGroupCustomMsg(json.getBytes(), liveBean.im_group_id);
                barrageAdapter.addData(msgData.data);
                //刷新
                UIHandler.get().postDelayed(myRunnable, 200);
            }
            return false;
        });

        iv_close.setOnClickListener((v) -> {
            finish();
        });

        // The close button asks for confirmation first. On Continue, a non-cancelable progress
        // dialog covers the screen until the type-10000 close message arrives or closeLive fails.
        iv_live_close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                LiveTipDialog dialog = new LiveTipDialog(mActivity);
                dialog.setOnClick(() -> {
                    quitLiveDialog = Dialogs.progress(mActivity);
                    quitLiveDialog.setCancelable(false);
                    quitLiveDialog.show();
                    closeLive();
                    dialog.dismiss();
                });
                dialog.show();
                dialog.setInfoTxt("你要退出直播吗？");
                dialog.setContinueTxt("退出");
                dialog.setGiveUpTxt("继续直播");
            }
        });

        tv_start_live_1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //切换摄像头
                isFront = !isFront;
                // Flips isFront and restarts the camera with it. The more-menu's switchCamera does
                // the same, and neither changes the mirror flag.
                mLivePusher.startCamera(isFront);
            }
        });

        tv_select_type.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Categories are loaded once and cached in liveCategoryBeanList, so later taps
                // reuse the list.
                if (liveCategoryBeanList == null) {
                    getCategory();
                } else {
                    showCategory();
                }
            }
        });

        tv_start_live.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //开启直播
                if (StringUtils.isEmpty(et_title.getText().toString().trim())) {
                    ToastUtils.show("请输入直播间标题");
                    return;
                }
                if (StringUtils.isEmpty(posterUrl)) {
                    ToastUtils.show("请选择直播间封面");
                    return;
                }
                // The checks run title, then cover, then category, and stop at the first failure,
                // so only one toast shows.
                if (cId <= 0) {
                    ToastUtils.show("请选择直播分类");
                    return;
                }
                // A resumable room goes through restartLive(true), which joins the group before
                // pushing; a new room goes through startLive.
                if (restartData != null && restartData.restart) {
                    restartLive(true);
                    return;
                }
                startLive();
            }
        });

        iv_poster.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PhotoPickUtils.pickSingle(mActivity, true, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The picker runs in single mode, so the first result is the pick. Its
                        // compressed path is uploaded, and it becomes the cover only if the upload
                        // returns a URL.
                        uploadImg(result.get(0).getCompressPath());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

        // Both counters open their dialogs through liveInfo, which refreshes the counts first: 2
        // opens the gift rank and 1 the viewer list.
        tv_ticket.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //收入 1观看2收入
                liveInfo(2);
            }
        });

        tv_watch_num.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //观望
                liveInfo(1);
            }
        });

        iv_head.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //个人信息
                getUserInfo(userBean.getId());
            }
        });

        ivMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //更多 切换摄像头&镜像
                LiveMoreDialog liveMoreDialog = new LiveMoreDialog(mActivity,isFront, isMirror, new LiveMoreDialog.Click() {
                    // Share copies a room token for liveBean.user_id. The other callbacks switch
                    // the camera, toggle the mirror or open the task dialog.
                    @Override
                    public void share() {
                        //分享
                        createMouthToken(liveBean.user_id);
                    }

                    @Override
                    public void switchCamera() {
                        //切换摄像头
                        isFront = !isFront;
                        mLivePusher.startCamera(isFront);
                    }

                    @Override
                    public void mirror() {
                        //镜像 前置摄像头
                        if (isFront) {
                            // Mirroring is toggled only with the front camera; with the rear
                            // camera the tap does nothing.
                            isMirror = !isMirror;
                            // On means Auto and off means Disable. restartLive(false) applies the
                            // same choice again after the camera restarts.
                            mLivePusher.setRenderMirror(isMirror ? V2TXLiveMirrorType.V2TXLiveMirrorTypeAuto : V2TXLiveMirrorType.V2TXLiveMirrorTypeDisable);
                        }
                    }

                    @Override
                    public void task() {
                        anchorTasks(true);
                    }
                });
                liveMoreDialog.show();
            }
        });

        ivBeautify.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //美化
                if (mBeautyPanelView.isShown()) {
                    // ivBeautify and tvStartLive2 share this show/hide toggle.
                    mBeautyPanelView.setVisibility(View.GONE);
                } else {
                    mBeautyPanelView.setVisibility(View.VISIBLE);
                }
            }
        });

        tvStartLive2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //美化
                if (mBeautyPanelView.isShown()) {
                    mBeautyPanelView.setVisibility(View.GONE);
                } else {
                    mBeautyPanelView.setVisibility(View.VISIBLE);
                }
            }
        });

        tvStartLive4.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //选择商品
                LiveChooseGoodsActivity.start(mActivity);
            }
        });

        tvStartLive5.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //修改信息
                String title = et_title.getText().toString().trim();
                if (StringUtils.isEmpty(title)) {
                    ToastUtils.show("请输入直播间标题");
                    return;
                }
                if (StringUtils.isEmpty(posterUrl)) {
                    ToastUtils.show("请选择直播间封面");
                    return;
                }
                if (cId <= 0) {
                    ToastUtils.show("请选择直播分类");
                    return;
                }
                modifyLive(title, posterUrl, cId);
            }
        });

        ivShop.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Clearing canPause stops onStop from pausing the stream while the goods screen is
                // on top; onStart sets it back to true.
                canPause = false;
                //选择商品
                LiveChooseGoodsActivity.start(mActivity);
            }
        });

        ivGift.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //礼物
                LiveGiftDialog liveGiftDialog = new LiveGiftDialog(liveBean.stream_name);
                // The gift dialog is keyed by the room's stream name.
                liveGiftDialog.show(getSupportFragmentManager(), "GiftDialog");
            }
        });
        rv_barrage.addOnLayoutChangeListener(this);
    }

    /**
     * Builds one 40 x 120 dp like animation that plays the asset once and removes itself from
     * viewZhanShi when it finishes. That lets the next like message add a new one.
     */
    private SVGAImageView getZanView() {
        SVGAImageView v = new SVGAImageView(this);
        v.setLoops(1);
        v.setLayoutParams(new RelativeLayout.LayoutParams(
                ScreenUtils.dp2PxInt(mActivity, 40),
                ScreenUtils.dp2PxInt(mActivity, 120)));
        v.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                viewZhanShi.removeView(v);
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
        SVGAParser parser = new SVGAParser(this);
        // Decoding is asynchronous. The view is returned and added while still empty, and playback
        // starts when the parse completes.
        parser.decodeFromAssets("zhan_shi.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                v.setImageDrawable(drawable);
                v.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
        return v;
    }

    private void showCategory() {
        // Picking a category updates both the label and cId, the value sent to the server.
        CategoryDialog categoryDialog = new CategoryDialog(mActivity, liveCategoryBeanList);
        categoryDialog.setOnClick(bean -> {
            tv_select_type.setText(bean.name);
            cId = bean.id;
        });
        categoryDialog.show();
    }

    private void rvScrollToBottom() {
        // Scrolls to the last row with an animation rather than a jump.
        rv_barrage.smoothScrollToPosition(barrageAdapter.getItemCount() - 1);
    }

    private void uploadImg(String url) {
        // An empty upload result leaves posterUrl and the poster image as they were.
        QnUploadHelper.uploadPic(url, new BaseCallback<String>() {
            @Override
            public void response(String str) {
                if (EmptyUtils.isNotEmpty(str)) {
                    posterUrl = str;
                    GlideUtil.loadUserImage(iv_poster, str, mActivity);
                }
            }
        });
    }

    //获取分类
    private void getCategory() {
        RetrofitClient.createApi(ApiStore.class).liveCategory()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<LiveCategoryBean>>(rxManager, false) {

                    @Override
                    protected void onSuccess(List<LiveCategoryBean> bean) {
                        // The list is cached so later taps skip the request.
                        liveCategoryBeanList = bean;
                        showCategory();
                    }
                });
    }

    private void startLive() {
        // Sends the title, cover and category to the start endpoint. The response carries the push
        // address and the room data.
        Map<String, Object> map = new HashMap<>();
        map.put("title", et_title.getText().toString().trim());
        map.put("cover", posterUrl);
        map.put("live_category_id", cId);
        RetrofitClient.createApi(ApiStore.class).startLive(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<StartLiveBean>(rxManager) {

                    @Override
                    protected void onSuccess(StartLiveBean bean) {
                        //直播
                        int res = mLivePusher.startPush(bean.push_address);
                        // If startPush returns -5, the method stops here. liveBean stays null, so
                        // the setup panel stays up and there is no timer and no group join.
                        if (res == -5) {
                            showMessage("校验失败");
                            MyLogUtils.e("校验失败");
                            return;
                        }
                        // After a good push the order is: store the room, start the monitor timer,
                        // switch to the live panel, then join the group.
                        liveBean = bean;
                        initMonitorTask();
                        setLiveData();
                        joinGroup();
                    }
                });
    }

    private void restartLive(boolean isFirst) {
        // Builds the same request body as startLive and sends it to the restart endpoint. isFirst
        // is true from the start button and false for a reconnect or for a resume after onStop.
        Map<String, Object> map = new HashMap<>();
        map.put("title", et_title.getText().toString().trim());
        map.put("cover", posterUrl);
        map.put("live_category_id", cId);
        RetrofitClient.createApi(ApiStore.class).restartLive(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<StartLiveBean>(rxManager) {

                    @Override
                    protected void onSuccess(StartLiveBean bean) {
                        // On first entry the group is joined before pushing. On a reconnect or
                        // resume, the camera, microphone and mirror state are restored, since the
                        // error prompt or pauseLive stopped them.
                        if (isFirst) {
                            joinGroup();
                        } else {
                            //预览
                            mLivePusher.startCamera(isFront);
                            mLivePusher.startMicrophone();
                            mLivePusher.setRenderMirror(isMirror ? V2TXLiveMirrorType.V2TXLiveMirrorTypeAuto : V2TXLiveMirrorType.V2TXLiveMirrorTypeDisable);
                        }
                        //直播
                        int res = mLivePusher.startPush(bean.push_address);
                        // As in startLive, -5 returns before liveBean and the monitor timer are
                        // set.
                        if (res == -5) {
                            showMessage("校验失败");
                            MyLogUtils.e("校验失败");
                            return;
                        }
                        liveBean = bean;
                        initMonitorTask();
                        setLiveData();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        // For 4406 the room is already closed on the server: a toast shows, the
                        // keyboard is hidden if the anchor never went live, and the screen
                        // finishes. Other codes get no handling in this override.
                        if (code == 4406) {
                            ToastUtils.show("直播间已关闭，请重新开启直播");
                            if (liveBean == null) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(et_message.getWindowToken(), 0);
                            }
                            finish();
                        }
                    }
                });
    }

    private void setLiveData() {
        // Swaps the setup panel for the live panel and fills the head, name, viewer count, gift
        // total and likes from liveBean.
        view_info.setVisibility(View.GONE);
        view_barrage.setVisibility(View.VISIBLE);
        GlideUtil.loadImageUser(mActivity, liveBean.sender.avatar, iv_head);
        tvName.setText(liveBean.sender.name);
        tv_watch_num.setText(getZanStr(liveBean.view_num));
        ticketCount = liveBean.ticket;
        //收到棒豆
        tv_ticket.setText("本场送礼 " + ticketCount + " BD");
        zanTotalCount = liveBean.like_num;
        tv_zan.setText(getZanStr(zanTotalCount));
    }

    //观望
    private void liveInfo(int type) {
        // Sends liveBean.user_id as live_id. The reply refreshes the viewer count and gift total
        // before a dialog opens.
        Map<String, Object> map = new HashMap<>();
        map.put("live_id", liveBean.user_id);
        RetrofitClient.createApi(ApiStore.class).liveInfo(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<LiveInfoBean>(rxManager) {
                    @Override
                    protected void onSuccess(LiveInfoBean bean) {
                        liveBean.view_num = bean.view_num;
                        tv_watch_num.setText(getZanStr(bean.view_num));
                        ticketCount = bean.ticket;
                        //收到棒豆
                        tv_ticket.setText("本场送礼 " + ticketCount + " BD");
                        // Type 1 opens the viewer list; any other value opens the gift rank.
                        if (type == 1) {
                            LiveLookDialog liveLookDialog = new LiveLookDialog(mActivity, liveBean.sender.id, liveBean.view_num, true);
                            liveLookDialog.show();
                        } else {
                            //收到
                            LiveGiftRankDialog liveGiftRankDialog = new LiveGiftRankDialog(mActivity, liveBean.sender.id, ticketCount);
                            liveGiftRankDialog.show();
                        }

                    }
                });
    }

    //关闭直播
    private void closeLive() {
        // Success does nothing here, because the screen closes when the group's type-10000 message
        // arrives. A failure hides the keyboard when not live and finishes at once.
        RetrofitClient.createApi(ApiStore.class).closeLive()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager, false) {

                    @Override
                    protected void onSuccess(Object bean) {
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (liveBean == null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(et_message.getWindowToken(), 0);
                        }
                        finish();
                    }
                });
    }

    private void quitLive() {
        // Removes only the message listener; the group listener is cleared in onDestroy.
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
    }

    /**
     * Handles messages sent to the joined group. Only custom group messages change the screen; the
     * text and one-to-one callbacks just log.
     */
    private V2TIMSimpleMsgListener msgListener = new V2TIMSimpleMsgListener() {

        @Override
        public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
            super.onRecvC2CTextMessage(msgID, sender, text);
            Log.e(TAG, "onRecvC2CTextMessage text:" + text);
            Log.e(TAG, "onRecvC2CTextMessage msgID:" + msgID);
        }

        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
            super.onRecvC2CCustomMessage(msgID, sender, customData);
            Log.e(TAG, "onRecvC2CCustomMessage customData:" + customData);
            Log.e(TAG, "onRecvC2CCustomMessage msgID:" + msgID);
        }

        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            super.onRecvGroupTextMessage(msgID, groupID, sender, text);
            Log.e(TAG, "onRecvGroupTextMessage text:" + text);
            Log.e(TAG, "onRecvGroupTextMessage msgID:" + msgID);
        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
            // Messages are ignored once the activity is finishing or destroyed, so late callbacks
            // do not touch released views. isDestroyed is called only on API 17 or newer.
            if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
                return;
            }
            MyLogUtils.e("onRecvGroupCustomMessage msgID:" + msgID);
            MyLogUtils.e("onRecvGroupCustomMessage customData:" + new String(customData));
            String str = new String(customData);
            // The bytes are decoded with the platform default charset and parsed into MsgData. Its
            // type picks the action, and unknown types fall through with no effect.
            MsgData msgData = new Gson().fromJson(str, MsgData.class);
            int type = msgData.type;
            // 10102 and 10104 both add a barrage row and scroll. 10103 only queues the gift,
            // leaving display to the gift thread and showGift.
            if (type == 10102) {
                //弹幕
                barrageAdapter.addData(msgData.data);
                rvScrollToBottom();
            } else if (type == 10103) {
                //礼物
                mGiftQueue.add(msgData.data);
            } else if (type == 10104) {
                barrageAdapter.addData(msgData.data);
                rvScrollToBottom();
            } else if (msgData.type == 10105) {
                // Likes are summed, so a total of 120 plus a message with like_num 5 shows 125. A
                // new animation is added only when none is playing, so a burst of likes shows one
                // at a time.
                zanTotalCount += msgData.data.like_num;
                tv_zan.setText(getZanStr(zanTotalCount));
                if (viewZhanShi.getChildCount() == 0) {
                    View view = getZanView();
                    viewZhanShi.addView(view);
                }
            } else if (msgData.type == 10107) {
                // 10107 carries task progress, which refreshTaskData merges into the banner's
                // data.
                refreshTaskData(msgData.data.task_progress);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops push, microphone and camera, then releases the gift thread, the monitor timer and
        // both IM listeners.
        if (mLivePusher != null) {
            mLivePusher.stopPush();
            mLivePusher.stopMicrophone();
            mLivePusher.stopCamera();
        }
        // Interrupting wakes the thread's sleep, whose catch returns and ends the loop. If the
        // thread is not sleeping, the set interrupt flag makes its next sleep throw at once.
        if (mGiftThread != null) {
            mGiftThread.interrupt();
            mGiftThread = null;
        }
        cancelMonitorTask();
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
        V2TIMManager.getInstance().setGroupListener(null);
    }

    @Override
    public void onBackPressed() {
        // While live, Back triggers the close button's confirmation; before that, it leaves the
        // screen normally.
        if (liveBean != null) {
            iv_live_close.callOnClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void initImmersionBar() {
        // Gives a transparent status bar over the video and turns on keyboard handling, so the
        // message field adjusts when the keyboard opens.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .keyboardEnable(true)
                .init();
    }

    //监听群事件
    private V2TIMGroupListener groupListener = new V2TIMGroupListener() {
        // Member enter and leave callbacks only log. The on-screen viewer count follows the
        // server's 10101 and 10100 messages in onReceiveRESTCustomData.
        @Override
        public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
            super.onMemberEnter(groupID, memberList);
            Log.e(TAG, "onMemberEnter groupID:" + groupID);
        }

        @Override
        public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
            super.onMemberLeave(groupID, member);
            Log.e(TAG, "onMemberLeave groupID:" + member.getNickName());
        }

        @Override
        public void onMemberInfoChanged(String groupID, List<V2TIMGroupMemberChangeInfo> v2TIMGroupMemberChangeInfoList) {
            super.onMemberInfoChanged(groupID, v2TIMGroupMemberChangeInfoList);
        }

        @Override
        public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> v2TIMGroupChangeInfoList) {
            super.onGroupInfoChanged(groupID, v2TIMGroupChangeInfoList);
        }

        @Override
        public void onReceiveRESTCustomData(String groupID, byte[] customData) {
            super.onReceiveRESTCustomData(groupID, customData);
            // Same guard and parsing as the message listener, applied to data the server pushes to
            // the group.
            if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
                return;
            }
            MyLogUtils.e("onRecvGroupCustomMessage groupID:" + groupID);
            MyLogUtils.e("onRecvGroupCustomMessage customData:" + new String(customData));
            String str = new String(customData);
            MsgData msgData = new Gson().fromJson(str, MsgData.class);
            int type = msgData.type;
            // 10000 ends the broadcast: it dismisses the closing progress if shown, detaches the
            // message listener, opens the close screen with the message data and finishes. 10002
            // and 10003 are ignored.
            if (type == 10000) {
                if (quitLiveDialog != null) {
                    quitLiveDialog.dismiss();
                }
                quitLive();
                LiveCloseActivity.start(mActivity, msgData.data);
                finish();
            } else if (type == 10002) {
                //不处理
            } else if (type == 10003) {
                //不处理
            } else if (type == 10101) {
                //进入直播
                liveBean.view_num++;
                // 10101 and 10100 each move the viewer count by one, so 8 becomes 9 on an entry.
                // Only entries add a barrage row.
                tv_watch_num.setText(getZanStr(liveBean.view_num));
                barrageAdapter.addData(msgData.data);
                rvScrollToBottom();
            } else if (type == 10100) {
                //退出直播
                liveBean.view_num--;
                tv_watch_num.setText(getZanStr(liveBean.view_num));
            } else if (msgData.type == 10106) {
               ToastUtils.show("任务列表已刷新");
               setViewPage(msgData.data.tasks);
            }
        }
    };

    /**
     * Gifts waiting for display. It is a concurrent queue because the IM callback adds to it while
     * the UI thread peeks and polls. It is created in initGiftThread.
     */
    private ConcurrentLinkedQueue<MsgChildData> mGiftQueue = null;
    /**
     * Background poller, interrupted and cleared in onDestroy.
     */
    private Thread mGiftThread;

    private void initGiftThread() {
        mGiftQueue = new ConcurrentLinkedQueue<MsgChildData>();
        // A local type-1 runnable, separate from the type-2 myRunnable field.
        MyRunnable myRunnable = new MyRunnable(this, 1);
        mGiftThread = new Thread(() -> {
            // Every 100 ms a non-empty queue posts showGift to the UI thread. showGift takes at
            // most one gift per call, so a queue of 5 needs at least five ticks, about 0.5 s.
            while (true) {
                //判断有无礼物在队列
                if (mGiftQueue.size() > 0) {
                    runOnUiThread(myRunnable);
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        });
        mGiftThread.start();
    }

    private Animation animationGiftIn;
    private Animation animationGiftOut;
    private Animation animationGiftTimes;
    private Animation animationGiftIn2;
    private Animation animationGiftOut2;
    private Animation animationGiftTimes2;

    private boolean isShowing1 = false;
    private boolean isShowing2 = false;

    /**
     * Loads separate in, out and combo animations for each of the two slots so the slots run
     * independently. Each in or combo animation chains into its slot's out animation, and the end
     * of the out animation frees the slot unless a combo started in the last 1000 ms.
     */
    private void initAnimation() {
        animationGiftIn = AnimationUtils.loadAnimation(this, R.anim.anim_gift_in);
        animationGiftIn2 = AnimationUtils.loadAnimation(this, R.anim.anim_gift_in);

        animationGiftOut = AnimationUtils.loadAnimation(this, R.anim.anim_gift_out);
        animationGiftOut2 = AnimationUtils.loadAnimation(this, R.anim.anim_gift_out);

        animationGiftTimes = AnimationUtils.loadAnimation(this, R.anim.anim_gift_times);
        animationGiftTimes2 = AnimationUtils.loadAnimation(this, R.anim.anim_gift_times);


        //进场
        animationGiftIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //消失
                view1.startAnimation(animationGiftOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //倍数增加
        animationGiftTimes.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // showGift replays the combo animation only once isShowTimes is true. This
                // listener and the out listener set it, so before that, repeat sends only raise
                // the count.
                giftBean1.isShowTimes = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //消失
                view1.startAnimation(animationGiftOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //消失
        animationGiftOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                giftBean1.isShowTimes = true;
            }

            // If the slot's last combo animation started more than 1000 ms ago, the count resets
            // to 1 and the slot is hidden and freed. For example, a combo at t=0 and an out end at
            // t=1500 clears the slot; an out end at t=800 keeps it.
            @Override
            public void onAnimationEnd(Animation animation) {
                //超过1秒没有新的连送则重置
                if (System.currentTimeMillis() - lastShowTime > 1000) {
                    times = 1;
                    tvNum1.setText("1");
                    view1.setVisibility(View.INVISIBLE);
                    isShowing1 = false;
                    giftBean1 = null;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //进场
        animationGiftIn2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //消失
                view2.startAnimation(animationGiftOut2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //倍数增加
        animationGiftTimes2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                giftBean2.isShowTimes = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //消失
                view2.startAnimation(animationGiftOut2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //消失
        animationGiftOut2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (giftBean2 != null) {
                    giftBean2.isShowTimes = true;
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //超过1秒没有新的连送则重置
                if (System.currentTimeMillis() - lastShowTime2 > 1000) {
                    times2 = 1;
                    tvNum2.setText("1");
                    view2.setVisibility(View.INVISIBLE);
                    isShowing2 = false;
                    giftBean2 = null;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Combo count for each slot, reset to 1 when the slot clears.
     */
    private int times = 1;
    private int times2 = 1;
    /**
     * Start time of each slot's last combo animation, compared at the end of the out animation.
     */
    private long lastShowTime = 0;
    private long lastShowTime2 = 0;
    /**
     * Gift shown in each slot, or null when the slot is free. New gifts are matched against it by
     * sender IM id and gift item id.
     */
    private MsgChildData giftBean1;
    private MsgChildData giftBean2;

    /**
     * Runs on the UI thread, posted by the gift thread. It looks only at the head of the queue and
     * handles at most one gift per call.
     */
    private void showGift() {
        if (mGiftQueue.peek() == null) return;
        //多次赠送 有几次显示几次
        if (giftBean1 != null && mGiftQueue.peek().user.im_user_id.equals(giftBean1.user.im_user_id)
                && mGiftQueue.peek().reward_item.id == giftBean1.reward_item.id) {
            // Same sender and same gift item as slot 1, so the gift is taken as a combo. The count
            // rises, e.g. from 3 to 4, and the gift total rises by the item's price.
            mGiftQueue.poll();
            times++;
            tvNum1.setText("" + times);
            setGift(giftBean1.reward_item.price);
            //执行倍数增加动画
            if (giftBean1.isShowTimes) {
                // Restarting the combo cancels the slot's running animation and plays the combo
                // animation on the count view, which again chains into the out animation.
                lastShowTime = System.currentTimeMillis();
                view1.clearAnimation();
                viewTimes1.clearAnimation();
                viewTimes1.startAnimation(animationGiftTimes);
            }
        } else if (giftBean2 != null && mGiftQueue.peek().user.im_user_id.equals(giftBean2.user.im_user_id)
                && mGiftQueue.peek().reward_item.id == giftBean2.reward_item.id) {
            mGiftQueue.poll();
            times2++;
            tvNum2.setText("" + times2);
            setGift(giftBean2.reward_item.price);
            //执行倍数增加动画
            if (giftBean2.isShowTimes) {
                lastShowTime2 = System.currentTimeMillis();
                view2.clearAnimation();
                viewTimes2.clearAnimation();
                viewTimes2.startAnimation(animationGiftTimes2);
            }
        } else if (!isShowing1) {
            // With no combo match, a free slot 1 takes the gift, then slot 2. While both slots
            // hold other gifts, the head stays queued and is retried on the next tick, holding
            // back everything behind it.
            giftBean1 = mGiftQueue.poll();
            setGiftUI(giftBean1, 1);
            isShowing1 = true;
            setGift(giftBean1.reward_item.price);
            view1.startAnimation(animationGiftIn);
            view1.setVisibility(View.VISIBLE);
        } else if (!isShowing2) {
            giftBean2 = mGiftQueue.poll();
            setGiftUI(giftBean2, 2);
            isShowing2 = true;
            setGift(giftBean2.reward_item.price);
            view2.startAnimation(animationGiftIn2);
            view2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds one gift's price to the local total, so 120 plus a price of 30 shows 150.
     */
    private void setGift(int price) {
        ticketCount += price;
        //收到棒豆
        tv_ticket.setText("本场送礼 " + ticketCount + " BD");
    }

    /**
     * Returns true when no entry is DENIED, which includes an empty array.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fills slot 1 or 2 from the message. The sender's name becomes a fixed self label when its id
     * matches the logged-in user's, and the count starts at the message's count.
     */
    private void setGiftUI(MsgChildData data, int position) {
        if (!TextUtils.isEmpty(data.user.avatar)) {
            GlideUtil.loadImageUser(mActivity, data.user.avatar, position == 1 ? ivHead1 : ivHead2);
        }
        GlideUtil.loadImage(position == 1 ? ivGift1 : ivGift2, data.reward_item.icon, mActivity);
        UserBean userBean = KsstoreSp.getUserBean();
        String userName = data.user.name;
        if (userBean.getId() == data.user.id) {
            userName = "我";
        }
        if (position == 1) {
            tvName1.setText(userName);
            tvGiftName1.setText(data.title);
            tvNum1.setText(data.count + "");
        } else {
            tvName2.setText(userName);
            tvGiftName2.setText(data.title);
            tvNum2.setText(data.count + "");
        }
    }

    /**
     * EventBus handler run on the main thread, so other views can ask this screen to open a
     * profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEvent event) {
        getUserInfo(event.userId);
    }

    /**
     * Loads a profile by id. The answer is dropped while a profile dialog is already open, so only
     * one shows at a time.
     */
    private void getUserInfo(int uId) {
        RetrofitClient.createApi(ApiStore.class).getOtherUserInfo(uId + "")
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<UserBean>(rxManager) {

                    @Override
                    protected void onSuccess(UserBean bean) {
                        if (mPersonInfoDialog != null && mPersonInfoDialog.isShowing()) {
                            return;
                        }
                        mPersonInfoDialog = new PersonInfoDialog(mActivity, bean);
                        mPersonInfoDialog.show();
                    }
                });
    }

    /**
     * 0 or below gives "0" and 1 to 9999 the plain number. 10000 to 10999 gives "1W", and 11000 or
     * more passes the count over 10000 to StringUtils.format1 and appends W, so 25000 passes 2.5.
     */
    private String getZanStr(int zanNum) {
        if (zanNum <= 0) {
            return "0";
        } else if (zanNum < 10000) {
            return zanNum + "";
        } else if (zanNum >= 11000) {
            return StringUtils.format1(zanNum * 1.0f / 10000f) + "W";
        } else {
            return "1W";
        }
    }

    //返回和home时会 触发
    @Override
    protected void onStop() {
        super.onStop();
        // canPause is false only while the goods screen opened from ivShop is on top.
        if (canPause) {
            pauseLive();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes only a stream this screen paused itself; canPause is then reset for the next
        // stop.
        if (isPause) {
            isPause = false;
            restartLive(false);
        }
        canPause = true;
    }

    private boolean canPause = true;

    //暂停直播
    private void pauseLive() {
        // Before going live there is nothing to pause.
        if (liveBean == null) {
            return;
        }
        // Stops push, preview and audio, marks the pause and stops the monitor timer, then tells
        // the server. onStart is the resume path.
        mLivePusher.stopPush(); //停止推流
        mLivePusher.stopCamera(); //关闭预览
        mLivePusher.stopMicrophone();
        isPause = true;
        cancelMonitorTask();
        RetrofitClient.createApi(ApiStore.class).pauseLive()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {

                    @Override
                    protected void onSuccess(Object bean) {

                    }
                });
    }

    //获取任务列表
    private void anchorTasks(boolean isShowDialog) {
        // Needs liveBean for live_id. With isShowDialog true, tasks open the task dialog unless
        // one is showing and also update the banner, and an empty list gives a toast; with false,
        // tasks only build the banner and an empty list does nothing.
        Map<String, Object> map = new HashMap<>();
        map.put("live_id", liveBean.user_id);
        RetrofitClient.createApi(ApiStore.class).anchorTasks(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<LiveAnchorTaskBean>(rxManager) {

                    @Override
                    protected void onSuccess(LiveAnchorTaskBean bean) {
                        if (isShowDialog) {
                            //弹出来任务列表
                            if (bean.tasks.size() > 0) {
                                if (mLiveTaskDialog != null && mLiveTaskDialog.isShowing()) {
                                    return;
                                }
                                mLiveTaskDialog = new LiveTaskDialog(mActivity, bean);
                                mLiveTaskDialog.show();
                                //下面也刷新
                                if (mViewPager.getAdapter() != null) {
                                    ((LiveHomeTaskBannerAdapter) mViewPager.getAdapter()).setData(bean.tasks);
                                }
                            } else {
                                //暂无任务
                                ToastUtils.show("暂无任务");
                            }
                        } else {
                            if (bean.tasks.size() > 0) {
                                //下面展示轮播
                                setViewPage(bean.tasks);
                            }
                        }
                    }
                });
    }

    private LiveTaskDialog mLiveTaskDialog;

    //监控主播的实时直播网速
    private void monitor() {
        // Runs on the Timer's thread and is skipped while no room is live.
        if (liveBean == null) {
            return;
        }
        RetrofitClient.createApi(ApiStore.class).monitor()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {

                    @Override
                    protected void onFailure(String msg, int code) {
                        MyLogUtils.e("monitor onFailure code = " + code + ", message = " + msg);
                    }

                    @Override
                    protected void onSuccess(Object bean) {

                    }
                });
    }

    private Timer monitorTimer;
    private TimerTask monitorTimerTask;

    /**
     * Cancels any earlier timer first, so after a reconnect or resume one timer is left running.
     * The configured seconds become both the first delay and the period in milliseconds: 10 gives
     * a first report after 10000 ms and one every 10000 ms after that. Timer requires a period
     * above 0.
     */
    private void initMonitorTask() {
        MyLogUtils.e("monitor_speed_time = " + KsstoreSp.getConfig().live.monitor_speed_time);
        cancelMonitorTask();
        monitorTimer = new Timer();
        monitorTimerTask = new TimerTask() {
            @Override
            public void run() {
                monitor();
            }
        };
        monitorTimer.schedule(monitorTimerTask, KsstoreSp.getConfig().live.monitor_speed_time * 1000, KsstoreSp.getConfig().live.monitor_speed_time * 1000);
    }

    /**
     * Does nothing when no timer exists. It is called by pauseLive and onDestroy, and before each
     * new schedule.
     */
    private void cancelMonitorTask() {
        if (monitorTimer != null) {
            monitorTimer.cancel();
            monitorTimer = null;
        }
        if (monitorTimerTask != null) {
            monitorTimerTask.cancel();
            monitorTimerTask = null;
        }
    }

    /**
     * Rebuilds the banner with a new adapter on each call. It is vertical, with no indicator and
     * no swiping, and auto-plays every 3000 ms with an 800 ms scroll; tapping a page opens the
     * task dialog.
     */
    private void setViewPage(List<LiveAnchorTaskBean.TasksBean> tasks) {
        mViewPager.setAutoPlay(true)
                .setIndicatorVisibility(View.GONE)
                .setPageStyle(8)
                .setOrientation(1)
                .setScrollDuration(800)
                .setInterval(3000)
                .setAdapter(new LiveHomeTaskBannerAdapter())
                .setUserInputEnabled(false)
                .setOnPageClickListener(position -> {
                    anchorTasks(true);
                })
                .create();
        mViewPager.refreshData(tasks);
        viewTask.setVisibility(View.VISIBLE);
    }

    //刷新任务
    private void refreshTaskData(List<MsgTaskBean> tasks) {
        // Without a banner there is nothing to update, so progress messages that arrive before the
        // first task list are dropped.
        if (mViewPager.getAdapter() == null) return;
        List<LiveAnchorTaskBean.TasksBean> tasksBeans = ((LiveHomeTaskBannerAdapter) mViewPager.getAdapter()).getData();
        for (LiveAnchorTaskBean.TasksBean t : tasksBeans) {
            for (MsgTaskBean m : tasks) {
                // Matches tasks by id across both lists and copies finish_num and finish_rate.
                // Every message with a rate of 100 or more shows a completion toast for that task
                // again.
                if (m.id == t.id) {
                    t.finish_num = m.finish_num;
                    t.finish_rate = m.finish_rate;
                    if (m.finish_rate >= 100) {
                        ToastUtils.show("完成任务：" + t.title);
                    }
                }
            }
        }
    }

    //弹幕自动上推
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Any layout change of rv_barrage, such as added rows, posts the type-2 scroll after 200
        // ms.
        UIHandler.get().postDelayed(myRunnable, 200);
    }

    /**
     * Posted through UIHandler and runOnUiThread. The weak reference keeps a pending post from
     * holding the activity. Type 1 shows the next gift and type 2 scrolls the barrage list.
     */
    private static class MyRunnable implements Runnable {
        private final WeakReference<LiveActivity> mLiveWeakReference;
        private int type;

        private MyRunnable(LiveActivity attendantsActivity, int type) {
            mLiveWeakReference = new WeakReference<>(attendantsActivity);
            this.type = type;
        }

        @Override
        public void run() {
            if (type == 1) {
                mLiveWeakReference.get().showGift();
            } else if (type == 2) {
                mLiveWeakReference.get().rvScrollToBottom();
            }
        }
    }

    /**
     * Requests a shareable room token for userId, copies its text to the clipboard and confirms
     * with a toast.
     */
    private void createMouthToken(int userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 6);
        map.put("target_id", userId);
        RetrofitClient.createApi(ApiStore.class).createMouthToken(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<MouthTokenBean>(null) {

                    @Override
                    protected void onSuccess(MouthTokenBean bean) {
                        ClipboardManager mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        mClipboard.setText(bean.text);
                        ToastUtils.show("直播间口令复制成功，快去分享给好友吧");
                    }
                });
    }

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int RETURN_CODE_FOR_PUSHER = 2048;

    /**
     * Checked in this order by checkAndRequestPermission.
     */
    private static final String[] RETURN_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Uses the same checks as starting live. On success it creates a share token for
     * restartData.user_id, or for the logged-in anchor when there is no restartData.
     */
    private void modifyLive(String title, String cover, int liveCategoryId) {
        // Sends only the edited values; the tvStartLive5 handler has already checked title, cover
        // and category.
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("cover", cover);
        map.put("live_category_id", liveCategoryId);
        RetrofitClient.createApi(ApiStore.class).modifyLive(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(null) {

                    @Override
                    protected void onSuccess(Object bean) {
                        createMouthToken(restartData != null ? restartData.user_id : userBean.getId());
                    }
                });
    }
}
