/*
 * Plays one live room. It fetches the room's details from the server, then plays either a live
 * stream through V2TXLivePlayer or a looping on-demand video through TXVodPlayer into the same
 * TXCloudVideoView, chosen by live_type. It also joins the room's IM group to exchange barrage,
 * gift, like and viewer-count messages. liveInfo is the central refresh: initial load, room
 * switches, group pushes, ranking taps and follow changes all go through it, and only a call with
 * canJoin set joins a group and arms the follow prompt. Incoming gifts wait in a concurrent queue
 * that a background thread polls every 100 ms, while the UI thread shows them in two banner slots
 * that merge repeats from the same sender and gift. Quick repeated taps on the touch overlay
 * accumulate likes, and a weak-referenced Handler sends them as one group message a second after
 * the last tap.
 */
package com.cy8.android.myapplication.live.ui;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.base.core.ui.Dialogs;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.GiftBean;
import com.cy8.android.myapplication.bean.MouthTokenBean;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.home.dialog.RewardDialog;
import com.cy8.android.myapplication.home.util.UserControl;
import com.cy8.android.myapplication.live.adapter.BarrageAdapter;
import com.cy8.android.myapplication.live.adapter.LiveListAdapter;
import com.cy8.android.myapplication.live.data.LiveInfoBean;
import com.cy8.android.myapplication.live.data.LiveRoomBean;
import com.cy8.android.myapplication.live.data.UserInfoEvent;
import com.cy8.android.myapplication.live.dialog.LiveFollowDialog;
import com.cy8.android.myapplication.live.dialog.LiveGiftRankDialog;
import com.cy8.android.myapplication.live.dialog.LiveGoodsDialog;
import com.cy8.android.myapplication.live.dialog.LiveLookDialog;
import com.cy8.android.myapplication.live.dialog.LiveRoomMoreDialog;
import com.cy8.android.myapplication.live.dialog.PersonInfoDialog;
import com.cy8.android.myapplication.live.tools.IMTools;
import com.example.common.utils.GlideUtil;
import com.example.common.utils.GridDecoration;
import com.example.common.utils.LogUtils;
import com.example.common.utils.MyLogUtils;
import com.example.common.utils.ScreenUtils;
import com.example.common.utils.StringUtils;
import com.example.common.widgets.FastGridLayoutManager;
import com.example.common.widgets.NoDoubleClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.qiniu.shortvideo.app.utils.UIHandler;
import com.tencent.data.MsgChildData;
import com.tencent.data.MsgData;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnTouchListener for the like overlay, which initListener attaches to viewTouch. It
 * also implements OnLayoutChangeListener, whose callback rescrolls the barrage list.
 */
public class LiveRoomActivity extends BaseActivity implements View.OnTouchListener, View.OnLayoutChangeListener {

    @BindView(R.id.anchor_video_view)
    TXCloudVideoView mPusherView;
    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;
    @BindView(R.id.view_bottom)
    LinearLayout viewSvga;
    @BindView(R.id.iv_shop)
    SVGAImageView ivShop;
    @BindView(R.id.iv_gift)
    SVGAImageView iv_gift;
    @BindView(R.id.iv_dian_zan)
    SVGAImageView ivDianZan;
    @BindView(R.id.view_dian_zan)
    LinearLayout viewDianZan;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.iv_status_head)
    RoundedImageView iv_status_head;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_ticket)
    TextView tv_ticket;
    @BindView(R.id.tv_watch_num)
    TextView tv_watch_num;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @BindView(R.id.view_zhan_shi)
    RelativeLayout viewZhanShi;
    @BindView(R.id.view_touch)
    RelativeLayout viewTouch;
    @BindView(R.id.view_status)
    LinearLayout view_status;
    @BindView(R.id.rv_barrage)
    RecyclerView rv_barrage;
    @BindView(R.id.view_gift)
    LinearLayout viewGift;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.et_message)
    EditText et_message;
    @BindView(R.id.view_1)
    LinearLayout view1;
    @BindView(R.id.view_2)
    LinearLayout view2;
    @BindView(R.id.view_times_1)
    LinearLayout viewTimes1;
    @BindView(R.id.view_times_2)
    LinearLayout viewTimes2;
    @BindView(R.id.iv_head_1)
    RoundedImageView ivHead1;
    @BindView(R.id.iv_head_2)
    RoundedImageView ivHead2;
    @BindView(R.id.iv_gift_1)
    ImageView ivGift1;
    @BindView(R.id.iv_gift_2)
    ImageView ivGift2;
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    @BindView(R.id.tv_gift_name_1)
    TextView tvGiftName1;
    @BindView(R.id.tv_gift_name_2)
    TextView tvGiftName2;
    @BindView(R.id.tv_num_1)
    TextView tvNum1;
    @BindView(R.id.tv_num_2)
    TextView tvNum2;

    /**
     * 默认群ID
     */
    private String groupId = "";
    /**
     * Feeds the two-column recommendation grid that setLiveStatus fills when the room is not live.
     * Tapping an item switches rooms in place through setRoomBean.
     */
    private LiveListAdapter mAdapter;
    /**
     * Holds -1 when the extra is missing. setRoomBean replaces it, and liveInfo, the reward dialog
     * and createMouthToken all read the current value.
     */
    private int live_id;
    /**
     * Reset from data.ticket on every successful liveInfo, then raised locally by setGift for each
     * gift shown, so between refreshes it is the server figure plus locally displayed gifts.
     */
    private int ticketCount = 0;
    /**
     * Used when live_type is 1. It pulls play_flv_address into mPusherView.
     */
    private V2TXLivePlayer mLivePlayer;
    /**
     * Stays null until the first liveInfo success, and is replaced whole on each later success.
     * Most click handlers return early while it is null.
     */
    private LiveInfoBean infoBean;
    private BarrageAdapter barrageAdapter;
    /**
     * The Timer and task pair for the one-shot follow prompt. cancelFollowTask clears both; it
     * runs when a follow succeeds, when the server says the user already follows, when the room
     * switches, and in onDestroy.
     */
    private Timer followTimer;
    private TimerTask followTimerTask;
    private RewardDialog rewardDialog;
    /**
     * Used when live_type is 2. It is set to loop in initUi, so the video restarts until stopPlay
     * is called.
     */
    private TXVodPlayer mVodPlayer;
    /**
     * Progress dialog shown while on-demand playback starts. The VOD listener dismisses it on the
     * first play event it receives.
     */
    private Dialog dialog;
    // 点赞总数
    private int zanTotalCount;
    //点赞计算 当连续点击的时候  累加点赞数值
    private int zanClickCount = 0;
    /**
     * Handles messages for the joined group. joinGroup adds it and quitLive removes it; only the
     * group custom-message callback changes the screen.
     */
    private V2TIMSimpleMsgListener msgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
            super.onRecvC2CTextMessage(msgID, sender, text);
            LogUtils.d(TAG, "onRecvC2CTextMessage text:" + text);
            LogUtils.d(TAG, "onRecvC2CTextMessage msgID:" + msgID);
        }

        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
            super.onRecvC2CCustomMessage(msgID, sender, customData);
            LogUtils.d(TAG, "onRecvC2CCustomMessage customData:" + customData);
            LogUtils.d(TAG, "onRecvC2CCustomMessage msgID:" + msgID);
        }

        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            super.onRecvGroupTextMessage(msgID, groupID, sender, text);
            LogUtils.d(TAG, "onRecvGroupTextMessage text:" + text);
            LogUtils.d(TAG, "onRecvGroupTextMessage msgID:" + msgID);
        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo
                sender, byte[] customData) {
            super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
            // Drops messages that arrive after the activity started finishing, so no view of a
            // dying activity is touched. isDestroyed exists only from API 17, which is why the
            // version check precedes it.
            if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
                return;
            }
            LogUtils.d(TAG, "onRecvGroupCustomMessage msgID:" + msgID);
            Log.e(TAG, "onRecvGroupCustomMessage customData:" + new String(customData));
            String message1 = new String(customData);
            // The JSON payload's type field picks the branch. Types not listed here are parsed and
            // then ignored.
            MsgData msgData = new Gson().fromJson(message1, MsgData.class);
            //普通弹幕
            if (msgData.type == 10102) {
                barrageAdapter.addData(msgData.data);
                // Scrolls to the last index so the newest barrage is visible, which matches the
                // list's stack-from-end layout.
                rv_barrage.smoothScrollToPosition(barrageAdapter.getItemCount() - 1);
            }
            //礼物消息
            else if (msgData.type == 10103) {
                // Gifts are only queued here. initGiftThread's poller and showGift take them off
                // on the UI thread, so bursts are shown one per tick instead of at once.
                mGiftQueue.add(msgData.data);
            }
            //点赞的消息
            else if (msgData.type == 10105) {
                // Other viewers' likes raise the local total. The next liveInfo success overwrites
                // it with the server's like_num.
                zanTotalCount += msgData.data.like_num;
                tv_zan.setText(getZanStr(zanTotalCount));
                // Keeps at most one like celebration animation in viewZhanShi. getZanView's view
                // removes itself when it finishes, so a like arriving mid-animation only updates
                // the counter.
                if (viewZhanShi.getChildCount() == 0) {
                    viewZhanShi.addView(getZanView());
                }
            }
        }
    };

    /**
     * Passed to setGroupListener, which holds a single listener, so joinGroup replaces whatever
     * was set before. onDestroy sets it back to null.
     */
    private V2TIMGroupListener groupListener = new V2TIMGroupListener() {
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
        public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfoList) {
            super.onGroupInfoChanged(groupID, changeInfoList);
        }

        @Override
        public void onReceiveRESTCustomData(String groupID, byte[] customData) {
            super.onReceiveRESTCustomData(groupID, customData);
            // Same lifecycle guard as msgListener: server-pushed data is ignored once the activity
            // is finishing or destroyed.
            if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
                return;
            }
            Log.e(TAG, "onRecvGroupCustomMessage groupID:" + groupID);
            Log.e(TAG, "onRecvGroupCustomMessage customData:" + new String(customData));
            String message2 = new String(customData);
            MsgData msgData2 = new Gson().fromJson(message2, MsgData.class);

            // These three types trigger a silent refresh with dialogType 0, so setLiveStatus
            // re-applies the room state. canJoin is false, so no group join or follow prompt
            // happens.
            if (msgData2.type == 10000) {
                liveInfo(false, false,0);
            }
            else if (msgData2.type == 10002) {
                liveInfo(false, false,0);
            }
            else if (msgData2.type == 10003) {
                liveInfo(false, false,0);
            }
            //进入直播
            else if (msgData2.type == 10101) {
                // A join push increments the viewer count locally and shows the join notice as a
                // barrage entry. The server value replaces it on the next liveInfo.
                infoBean.view_num++;
                tv_watch_num.setText(getZanStr(infoBean.view_num));
                barrageAdapter.addData(msgData2.data);
                rv_barrage.smoothScrollToPosition(barrageAdapter.getItemCount() - 1);
            }
            //退出直播
            else if (msgData2.type == 10100) {
                // A leave push only decrements the count; nothing is added to the barrage list.
                infoBean.view_num--;
                tv_watch_num.setText(getZanStr(infoBean.view_num));
            }
        }
    };

    /**
     * live_id travels as an int extra that initUi reads back with a default of -1.
     */
    public static void start(Context mActivity, int live_id) {
        Intent intent = new Intent(mActivity, LiveRoomActivity.class);
        intent.putExtra("live_id", live_id);
        mActivity.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_live_room;
    }

    @Override
    public void initUi() {
        // Keeps the screen awake while the room is open so playback isn't interrupted by the
        // display timeout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        live_id = getIntent().getIntExtra("live_id", -1);
        base_title.setVisibility(View.GONE);
        mLivePlayer = new V2TXLivePlayerImpl(mActivity);
        mVodPlayer = new TXVodPlayer(mActivity);
        // Looping applies to every on-demand video played in this activity, including after a room
        // switch.
        mVodPlayer.setLoop(true);//设置循环播放
        // 弹幕列表
        barrageAdapter = new BarrageAdapter(2);
        LinearLayoutManager rvManager = new LinearLayoutManager(this);
        rvManager.setOrientation(LinearLayoutManager.VERTICAL);
        // With stackFromEnd, a short barrage list sits at the bottom of its area and new entries
        // appear at the bottom.
        rvManager.setStackFromEnd(true);
        rvManager.setReverseLayout(false);
        rv_barrage.setLayoutManager(rvManager);
        barrageAdapter.bindToRecyclerView(rv_barrage);
        barrageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The first item is the placeholder that initData inserts with isFirstString set
                // and no sender. Every other item opens its sender's profile through getUserInfo.
                if (!barrageAdapter.getItem(position).isFirstString) {
                    getUserInfo(barrageAdapter.getItem(position).user.id);
                }
            }
        });

        //推荐列表
        mAdapter = new LiveListAdapter();
        rv_recommend.setLayoutManager(new FastGridLayoutManager(mActivity, 2));
        rv_recommend.addItemDecoration(new GridDecoration(false, 2, 2));
        mAdapter.bindToRecyclerView(rv_recommend);
        // Switches to the tapped room inside this activity rather than starting a new one.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            setRoomBean(mAdapter.getItem(position).user_id);
        });

        // initAnimation must run before any gift reaches showGift, which starts these Animation
        // objects. initGiftThread creates mGiftQueue, which msgListener writes to.
        initAnimation();
        initGiftThread();
    }

    @Override
    public void initData() {
        // Resets the barrage list to just the placeholder header, then loads the room with the
        // loading dialog shown and joining allowed. setRoomBean reuses this for room switches.
        barrageAdapter.setNewData(null);
        MsgChildData msgData = new MsgChildData();
        msgData.isFirstString = true;
        barrageAdapter.addData(msgData);
        liveInfo(true, true,0);
    }

    //切换直播间
    private void setRoomBean(int liveId) {
        live_id = liveId;
        mLivePlayer.stopPlay();
        mVodPlayer.stopPlay(false);//停止视频播放
        mPusherView.clearLastFrame(true);
        cancelFollowTask();
        initData();
    }

    @Override
    public void initListener() {
        // Only IME_ACTION_SEND is handled, and every path returns false, leaving the event
        // unconsumed. Sending is ignored until a group has been joined, because groupId stays
        // empty until then.
        et_message.setOnEditorActionListener((v, actionId, event) -> {
            MyLogUtils.e("groupId = " + groupId);
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (StringUtils.isEmpty(groupId)) {
                    return false;
                }
                String content = et_message.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    showMessage("请输入弹幕内容");
                    return false;
                }
                et_message.setText("");
                Gson gson = new Gson();
                MsgData msgData = IMTools.getMsgData(content, groupId);
                IMTools.sendGroupCustomMsg(gson.toJson(msgData).getBytes(), groupId);
                // The sender's own message is added locally; the delayed scroll gives the new row
                // time to be laid out before scrolling to it.
                barrageAdapter.addData(msgData.data);
                UIHandler.get().postDelayed(etRunnable, 200);
            }
            return false;
        });
        /**
         * 关注
         */
        tv_follow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // is_follow is flipped only in the success callbacks. The button's text and
                // colours change when the RefreshUserInfo event reaches onEvent(EventBusBean) and
                // liveInfo re-renders the header.
                if (infoBean == null) return;
                if (!infoBean.is_follow) {
                    UserControl.follow(infoBean.user.id, mActivity, new BaseCallback() {
                        @Override
                        public void response(Object data) {
                            infoBean.is_follow = true;
                            cancelFollowTask();
                            //更新用户信息
                            EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
                        }
                    });
                } else {
                    UserControl.unfollow(infoBean.user.id, new BaseCallback() {
                        @Override
                        public void response(Object data) {
                            infoBean.is_follow = false;
                            //更新用户信息
                            EventBus.getDefault().post(new KSEventBusBean.RefreshUserInfo());
                        }
                    });
                }
            }
        });
        /**
         * 关闭直播间
         */
        iv_close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //关闭视频
                finish();
            }
        });
        /**
         * 点击礼物
         */
        iv_gift.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The reward dialog opens only after a group has been joined, that is, once
                // groupId is set.
                if (StringUtils.isEmpty(groupId)) {
                    return;
                }
                rewardDialog = new RewardDialog(mActivity, -1,
                        live_id + "");
                rewardDialog.show();
                rewardDialog.setCallback(new BaseCallback<GiftBean>() {
                    @Override
                    public void response(GiftBean data) {

                    }
                });
            }
        });
        /**
         * 商品橱窗
         */
        ivShop.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (infoBean == null) return;
                new LiveGoodsDialog(mActivity, infoBean.user.id).show();
            }
        });
        /**
         * 观看人数排行榜
         */
        tv_watch_num.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Refetches room info with dialogType 1 so the viewer list dialog opens with
                // current numbers. A non-zero dialogType skips setLiveStatus, so playback is not
                // restarted.
                liveInfo(false, false,1);
            }
        });

        /**
         * 直播间收益排行
         */
        tv_ticket.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same pattern with dialogType 2, opening the gift ranking with the freshly
                // fetched ticket total.
                liveInfo(false, false,2);
            }
        });
        /**
         * 点击用户信息
         */
        iv_head.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (infoBean == null) return;
                getUserInfo(infoBean.user.id);
            }
        });
        /**
         * 更多
         */
        ivMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                new LiveRoomMoreDialog(mActivity, new LiveRoomMoreDialog.Click() {
                    @Override
                    public void clear() {
                        //清屏
                        barrageAdapter.setNewData(null);
                    }

                    @Override
                    public void report() {
                        //举报
                        ToastUtils.show("举报成功");
                    }
                }).show();
            }
        });
        /**
         * 分享
         */
        ivShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                createMouthToken();
            }
        });
        // The overlay feeds onTouch, which turns quick repeated taps into likes.
        viewTouch.setOnTouchListener(this);
        //开启svga动画
        ivShop.startAnimation();
        iv_gift.startAnimation();
        ivDianZan.startAnimation();
    }

    /**
     * dialogType 0 re-applies the live status, 1 opens the viewer dialog, 2 opens the gift
     * ranking, and 3 (from onEvent) only refreshes the header. For example, setRoomBean produces
     * liveInfo(true, true, 0): loading shown, status applied and the new group joined. A status
     * push produces liveInfo(false, false, 0): the same status handling but no join.
     */
    private void liveInfo(boolean showDialog, boolean canJoin,int dialogType) {
        Map<String, Object> map = new HashMap<>();
        map.put("live_id", live_id);
        RetrofitClient.createApi(ApiStore.class).liveInfo(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<LiveInfoBean>(rxManager, showDialog) {
                    @Override
                    protected void onSuccess(LiveInfoBean data) {
                        infoBean = data;
                        if (dialogType == 0){
                            setLiveStatus();
                        }
                        // The avatar is loaded only when present; an empty avatar leaves the
                        // previous image in place.
                        if (!TextUtils.isEmpty(data.user.avatar)) {
                            GlideUtil.loadImage(iv_head, data.user.avatar, mActivity);
                        }
                        tv_user_name.setText(data.user.name);
                        if (data.is_follow) {
                            tv_follow.setText("已关注");
                            tv_follow.setBackgroundResource(R.drawable.corners_white_22);
                            tv_follow.setTextColor(Color.parseColor("#F5498F"));
                            //如果关注了 就不做处理了
                            cancelFollowTask();
                        } else {
                            tv_follow.setText("关注");
                            tv_follow.setBackgroundResource(R.drawable.btn_select);
                            tv_follow.setTextColor(Color.parseColor("#FFFFFF"));
                        }
                        tv_watch_num.setText(getZanStr(data.view_num));
                        //点赞的话需要 本地计算拼接
                        zanTotalCount = data.like_num;
                        tv_zan.setText(getZanStr(zanTotalCount));

                        // When switching rooms and a group is already held, the message listener
                        // is removed and the old group is left. groupId keeps the old value until
                        // the join branch below replaces it.
                        if (!TextUtils.isEmpty(groupId) && !groupId.equals(data.im_group_id)) {
                            quitLive();
                            MyLogUtils.e("退出直播间 = " + groupId);
                            IMTools.quitGroup(groupId);
                        }
                        // Joins only when the caller allows it, the status is 0, 1 or 2, and the
                        // group differs. Because groupId starts as an empty string, the equals
                        // call works on the first load. With status -1 or -2 no group is joined
                        // and no follow prompt is armed.
                        if (canJoin && (data.status == 0 || data.status == 1 || data.status == 2) && !groupId.equals(data.im_group_id)) {
                            //正常进入
                            groupId = data.im_group_id;
                            joinGroup();
                            initFollowTask(data);
                        }

                        // The server's ticket total replaces the local running sum that setGift
                        // built up.
                        ticketCount = data.ticket;
                        tv_ticket.setText("本场送礼 " + ticketCount + " BD");
                        if (dialogType == 1){
                            new LiveLookDialog(mActivity, infoBean.user.id, infoBean.view_num, false).show();
                        }else if (dialogType == 2){
                            new LiveGiftRankDialog(mActivity, infoBean.user.id, ticketCount).show();
                        }

                    }
                });
    }

    //关注任务 启动
    private void initFollowTask(LiveInfoBean data) {
        if (!data.is_follow) {
            followTimer = new Timer();
            followTimerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> {
                        //自动关注提示
                        if (infoBean.status == 1) {
                            new LiveFollowDialog(mActivity, data).show();
                        }
                    });
                }
            };
            followTimer.schedule(followTimerTask, 10 * 1000);
        }
    }

    //取消关注任务
    private void cancelFollowTask() {
        if (followTimerTask != null) {
            followTimerTask.cancel();
            followTimerTask = null;
        }
        if (followTimer != null) {
            followTimer.cancel();
            followTimer = null;
        }
    }

    //更新本场送礼 需要加上送出礼物的票
    private void setGift(int price) {
        ticketCount += price;
        tv_ticket.setText("本场送礼 " + ticketCount + " BD");
    }

    //设置直播状态
    private void setLiveStatus() {
        switch (infoBean.status) {
            case -2:
                //直播间禁封
                view_status.setVisibility(View.VISIBLE);
                rv_barrage.setVisibility(View.GONE);
                viewGift.setVisibility(View.GONE);
                et_message.setVisibility(View.GONE);
                viewSvga.setVisibility(View.GONE);
                tv_status.setText("直播已禁封");
                iv_status.setImageResource(R.drawable.ic_live_prohibit);
                iv_status_head.setVisibility(View.GONE);
                recommendLive();
                // Only the on-demand player is stopped in this branch.
                if (infoBean.live_type == 2) {
                    if (mVodPlayer.isPlaying()) {
                        mVodPlayer.stopPlay(false);
                    }
                }
                cancelMonitorTask();
                break;
            case 0:
            case 2:
                //主播暂时不在直播
                view_status.setVisibility(View.VISIBLE);
                rv_barrage.setVisibility(View.GONE);
                viewGift.setVisibility(View.GONE);
                et_message.setVisibility(View.GONE);
                viewSvga.setVisibility(View.GONE);
                tv_status.setText("主播开了小差");
                iv_status.setImageResource(R.drawable.ic_live_stop);
                iv_status_head.setVisibility(View.GONE);
                recommendLive();
                if (infoBean.live_type == 2) {
                    if (mVodPlayer.isPlaying()) {
                        mVodPlayer.stopPlay(false);
                    }
                }
                cancelMonitorTask();
                break;
            case -1:
                //直播间结束直播
                view_status.setVisibility(View.VISIBLE);
                rv_barrage.setVisibility(View.GONE);
                viewGift.setVisibility(View.GONE);
                et_message.setVisibility(View.GONE);
                viewSvga.setVisibility(View.GONE);
                tv_status.setText("直播已结束");
                iv_status.setImageResource(R.drawable.ic_live_close_flower);
                iv_status_head.setVisibility(View.VISIBLE);
                // Only the ended state shows the anchor's avatar on the status panel.
                GlideUtil.loadImage(iv_status_head, infoBean.user.avatar, mActivity);
                recommendLive();
                if (infoBean.live_type == 2) {
                    if (mVodPlayer.isPlaying()) {
                        mVodPlayer.stopPlay(false);
                    }
                }
                cancelMonitorTask();
                break;
            case 1:
                //直播间开始直播
                view_status.setVisibility(View.GONE);
                rv_barrage.setVisibility(View.VISIBLE);
                viewGift.setVisibility(View.VISIBLE);
                et_message.setVisibility(View.VISIBLE);
                viewSvga.setVisibility(View.VISIBLE);
                // live_type 1 plays the stream address through the live player. live_type 2 plays
                // video_url on the looping VOD player and shows a non-cancellable progress dialog
                // until the first play event.
                if (infoBean.live_type == 1) {
                    mLivePlayer.setRenderView(mPusherView);
                    mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
                    mLivePlayer.startPlay(infoBean.play_flv_address);
                } else if (infoBean.live_type == 2) {
                    mVodPlayer.setPlayerView(mPusherView);
                    mVodPlayer.startPlay(infoBean.video_url); // 播放腾讯云视频。
                    mVodPlayer.setRenderMode(1);
                    dialog = Dialogs.progress(mActivity);
                    dialog.setCancelable(false);
                    dialog.show();
                }
                // The listener is attached on every status-1 pass, whatever the live_type; the
                // dialog null and isShowing check makes extra events harmless.
                mVodPlayer.setVodListener(new ITXVodPlayListener() {
                    @Override
                    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        MyLogUtils.e("视频播放回调 onPlayEvent,code = " + event + "bundle = " + param.toString());
                    }

                    @Override
                    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
                        MyLogUtils.e("视频播放回调 onNetStatus" + bundle.toString());
                    }
                });
                // initMonitorTask cancels any running monitor first, so repeated status-1
                // refreshes never leave two timers reporting.
                initMonitorTask();
                break;

        }
        // Runs for every status applied, so an open reward dialog closes when the room's state is
        // re-applied.
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
    }

    //加入直播间
    private void joinGroup() {
        if (StringUtils.isEmpty(groupId)) {
            return;
        }
        MyLogUtils.e("加入直播间 = " + groupId);
        //加入 IM 群组
        IMTools.joinGroup(groupId);
        //添加监听器
        V2TIMManager.getInstance().addSimpleMsgListener(msgListener);
        V2TIMManager.getInstance().setGroupListener(groupListener);
    }

    //直播间推荐
    public void recommendLive() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        map.put("offset", 0);
        RetrofitClient.createApi(ApiStore.class).liveList(map).compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<List<LiveRoomBean>>(rxManager) {
                    @Override
                    protected void onSuccess(List<LiveRoomBean> data) {
                        mAdapter.setNewData(data);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁视频
        mLivePlayer.stopPlay();
        mVodPlayer.stopPlay(true);
        cancelFollowTask();
        // Interrupting ends the poller: if it is sleeping, sleep throws at once, and otherwise the
        // next sleep throws because the interrupt flag is set. Either way the catch breaks the
        // loop.
        mGiftThread.interrupt();
        mGiftThread = null;
        // Drops any pending like flush, so taps counted in the last second before closing are not
        // sent.
        mHandler.removeMessages(WHAT);
        cancelMonitorTask();
        // Removes the message and group listeners; the group is then left only if one was joined.
        quitLive();
        V2TIMManager.getInstance().setGroupListener(null);
        if (StringUtils.isEmpty(groupId))
            return;
        IMTools.quitGroup(groupId);
    }

    @Override
    public void finish() {
        // Hides the soft keyboard for the message box before closing, but only once room info has
        // loaded.
        if (infoBean != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_message.getWindowToken(), 0);
        }
        super.finish();
    }

    //退出直播间
    private void quitLive() {
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .keyboardEnable(true)//解决软键盘与底部输入框冲突问题
                .init();
    }

    //-------------------------------------礼物动画----------------start----------------------
    private Animation animationGiftIn;
    /**
     * Each slot has its own Animation instances, because an Animation carries its own running
     * state and listener. times and times2 are the combo counters. lastShowTime values record the
     * last combo restart, and the isShowing flags mark a slot as occupied.
     */
    private Animation animationGiftIn2;
    private Animation animationGiftOut;
    private Animation animationGiftOut2;
    private Animation animationGiftTimes;
    private Animation animationGiftTimes2;
    private boolean isShowing1 = false;
    private boolean isShowing2 = false;
    private int times = 1;
    private int times2 = 1;
    private long lastShowTime = 0;
    private long lastShowTime2 = 0;
    private Thread mGiftThread;
    private ConcurrentLinkedQueue<MsgChildData> mGiftQueue = null;
    private MsgChildData giftBean1, giftBean2;

    /**
     * Chains the animations: the in-animation ends by starting the out-animation, and the
     * times-animation ends by starting it again. When an out-animation ends, it frees its slot
     * only if more than 1000 ms have passed since the slot's last combo restart. Example: a combo
     * at t=0 whose out-animation ends at t=600 leaves the slot occupied; one ending at t=1200
     * resets the counter to 1, hides the banner and clears the bean.
     */
    private void initAnimation() {
        animationGiftIn = AnimationUtils.loadAnimation(this, R.anim.anim_gift_in);
        animationGiftIn2 = AnimationUtils.loadAnimation(this, R.anim.anim_gift_in);
        animationGiftOut = AnimationUtils.loadAnimation(this, R.anim.anim_gift_out);
        animationGiftOut2 = AnimationUtils.loadAnimation(this, R.anim.anim_gift_out);

        animationGiftTimes = AnimationUtils.loadAnimation(this, R.anim.anim_gift_times);
        animationGiftTimes2 = AnimationUtils.loadAnimation(this, R.anim.anim_gift_times);

        animationGiftIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view1.startAnimation(animationGiftOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animationGiftOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Marks that the banner has finished entering. showGift checks this flag, so
                // combos that arrive during the in-animation raise the count without restarting
                // any animation.
                giftBean1.isShowTimes = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A combo within the last second keeps the banner visible and the slot busy,
                // letting a later matching gift continue the same combo.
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

        animationGiftTimes.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                giftBean1.isShowTimes = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view1.startAnimation(animationGiftOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animationGiftIn2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view2.startAnimation(animationGiftOut2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Mirrors slot 1's out-animation for the second banner, using times2, lastShowTime2,
        // isShowing2 and giftBean2.
        animationGiftOut2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (giftBean2 != null){
                    giftBean2.isShowTimes = true;
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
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

        animationGiftTimes2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                giftBean2.isShowTimes = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view2.startAnimation(animationGiftOut2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The background thread never touches the queue contents. It only posts uiRunnable to the UI
     * thread when the queue is non-empty, checking every 100 ms. Several posts can be pending at
     * once, and each run of showGift handles at most one gift.
     */
    private void initGiftThread() {
        mGiftQueue = new ConcurrentLinkedQueue<>();
        mGiftThread = new Thread(() -> {
            while (true) {
                if (mGiftQueue.size() > 0) {
                    runOnUiThread(uiRunnable);
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // 页面销毁时中断，结束轮询
                    break;
                }
            }
        });
        mGiftThread.start();
    }

    private Runnable uiRunnable = () ->
    {
        showGift();
    };

    /**
     * Handles one queued gift per call, checking in order: a combo for slot 1 (same im_user_id and
     * same reward_item.id), then a combo for slot 2, then free slot 1, then free slot 2. If both
     * slots are busy with other gifts, the gift stays queued and the next poll retries. Example: A
     * sends gift 7 into an empty screen and takes slot 1; B sends gift 3 and takes slot 2; A sends
     * gift 7 again and raises slot 1's count to 2.
     */
    private void showGift() {
        // 多次投递的任务可能在队列取空后才执行
        if (mGiftQueue.peek() == null) {
            return;
        }
        if (giftBean1 != null && mGiftQueue.peek().user.im_user_id.equals(giftBean1.user.im_user_id)
                && mGiftQueue.peek().reward_item.id == giftBean1.reward_item.id) {
            // 送礼人ID相同， 礼物id也相同
            mGiftQueue.poll();
            // The combo count starts from times, not from bean.count. Each step also adds the gift
            // price to the displayed total.
            times++;
            tvNum1.setText("" + times);
            setGift(giftBean1.reward_item.price);
            // Animations restart only once the banner has finished entering. lastShowTime is
            // refreshed so the out-animation's end keeps the slot alive.
            if (giftBean1.isShowTimes) {
                lastShowTime = System.currentTimeMillis();
                // clearAnimation stops the running out-animation on the banner so the
                // times-animation can replay and chain into a fresh out-animation.
                view1.clearAnimation();
                viewTimes1.clearAnimation();
                viewTimes1.startAnimation(animationGiftTimes);
            }
        } else if (giftBean2 != null && mGiftQueue.peek().user.im_user_id.equals(giftBean2.user.im_user_id)
                && mGiftQueue.peek().reward_item.id == giftBean2.reward_item.id) {
            // 送礼人ID相同， 礼物id也相同
            mGiftQueue.poll();
            times2++;
            tvNum2.setText("" + times2);
            setGift(giftBean2.reward_item.price);
            if (giftBean2.isShowTimes) {
                lastShowTime2 = System.currentTimeMillis();
                view2.clearAnimation();
                viewTimes2.clearAnimation();
                viewTimes2.startAnimation(animationGiftTimes2);
            }
        } else if (!isShowing1) {
            // A new gift claims slot 1. isShowing1 stays true until slot 1's out-animation ends
            // more than a second after the last combo.
            giftBean1 = mGiftQueue.poll();
            setGiftUI(giftBean1, 1);
            isShowing1 = true;
            setGift(giftBean1.reward_item.price);
            view1.startAnimation(animationGiftIn);
            view1.setVisibility(View.VISIBLE);
        } else if (!isShowing2) {
            giftBean2 = mGiftQueue.poll();
            setGiftUI(giftBean2, 2);
            setGift(giftBean2.reward_item.price);
            isShowing2 = true;
            view2.startAnimation(animationGiftIn2);
            view2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * num 1 fills the first banner and any other value fills the second. The first count shown is
     * bean.count, while later combo steps overwrite it with the times counters.
     */
    private void setGiftUI(MsgChildData bean, int num) {
        GlideUtil.loadImageUser(mActivity, bean.user.avatar, num == 1 ? ivHead1 : ivHead2);
        GlideUtil.loadImage(num == 1 ? ivGift1 : ivGift2, bean.reward_item.icon, mActivity);
        UserBean userBean = KsstoreSp.getUserBean();
        String name = bean.user.name;
        // Compares against the stored logged-in user, so the viewer's own gifts show "我" instead
        // of their name.
        if (userBean.getId() == bean.user.id) {
            name = "我";
        }
        if (num == 1) {
            tvName1.setText(name);
            tvGiftName1.setText(bean.title);
            tvNum1.setText("" + bean.count);
        } else {
            tvName2.setText(name);
            tvGiftName2.setText(bean.title);
            tvNum2.setText("" + bean.count);
        }
    }

//-------------------------------------礼物动画----------------end----------------------

    //-------------------------------------连续点赞----------------start----------------------

    private long tempTime = 0;

    /**
     * The first tap only records its time. Any event within 800 ms of the previous one counts as a
     * like, spawns a flower at the touch point and pushes the flush back to 1 s after the latest
     * tap. The action is not checked, so every delivered event type counts. Example: events at 0,
     * 500 and 900 ms give zanClickCount 2, flushed around 1900 ms. Returning false leaves the
     * event unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //再次点击
        if (System.currentTimeMillis() - tempTime < 800) {
            zanClickCount++;
            viewTouch.addView(getClickView((int) event.getX(), (int) event.getY()));
            tempTime = System.currentTimeMillis();
            // 重新移除点赞消息避免多次存放
            mHandler.removeMessages(WHAT);
            // 移除后再延迟一秒发送点赞消息
            mHandler.sendEmptyMessageDelayed(WHAT, 1000);
        } else {
            tempTime = System.currentTimeMillis();
        }
        return false;
    }

    /**
     * Message code for the pending like flush, used for both sending and removing it.
     */
    private static final int WHAT = 4369;
    /**
     * Created while the activity is constructed, so its messages run on that thread's Looper,
     * where handleMessage updates views.
     */
    private final Handler mHandler = new MyHandler(this);

    /**
     * 静态内部类，保证LiveRoomActivity 不被 会导致内存泄露的handler 所持有
     */
    private static class MyHandler extends Handler {
        /**
         * 使用弱引用，保证 LiveRoomActivity 在任何时候都可以被系统回收
         */
        private final WeakReference<LiveRoomActivity> activityRef;

        /**
         * Holds the activity weakly, so a delayed flush cannot keep a closed activity in memory; a
         * collected activity makes the message a no-op.
         */
        private MyHandler(LiveRoomActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                // 处理累计的点赞
                activityRef.get().handleMessage();
            }
        }
    }

    /**
     * Builds a 40 x 120 dp view that plays zhan_shi.svga once, after the asset is decoded. It
     * removes itself from viewZhanShi when finished, which lets the next like message add a new
     * one.
     */
    private SVGAImageView getZanView() {
        SVGAImageView svgaImageView = new SVGAImageView(this);
        svgaImageView.setLoops(1);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.dp2PxInt(mActivity, 40),
                ScreenUtils.dp2PxInt(mActivity, 120));
        svgaImageView.setLayoutParams(params);
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
                    return;
                }
                viewZhanShi.removeView(svgaImageView);
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
        SVGAParser parser = new SVGAParser(this);
        parser.decodeFromAssets("zhan_shi.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                final SVGADrawable drawable = new SVGADrawable(videoItem);
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
        return svgaImageView;
    }


    /**
     * Builds a 72 dp square flower centred on the touch point by subtracting the 36 dp half-size
     * from each coordinate. Example: at density 3, 36 dp is 108 px, so a touch at (300, 500) gives
     * margins 192 and 392. The view removes itself from viewTouch when it finishes.
     */
    private SVGAImageView getClickView(int x, int y) {
        SVGAImageView ivFlower = new SVGAImageView(this);
        ivFlower.setLoops(1);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.dp2PxInt(mActivity, 72), ScreenUtils.dp2PxInt(mActivity, 72));
        params.setMargins(x - ScreenUtils.dp2PxInt(mActivity, 36), y - ScreenUtils.dp2PxInt(mActivity, 36), 0, 0);
        ivFlower.setLayoutParams(params);
        ivFlower.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
                    return;
                }
                viewTouch.removeView(ivFlower);
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
        SVGAParser parser = new SVGAParser(this);
        // Math.random() * 5 + 1 lies in [1, 6), so the int cast picks one of five assets, numbered
        // 1 to 5.
        parser.decodeFromAssets("zhibodianzan" + (int) (Math.random() * 5 + 1) + ".svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                final SVGADrawable drawable = new SVGADrawable(videoItem);
                ivFlower.setImageDrawable(drawable);
                ivFlower.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
        return ivFlower;
    }

    /**
     * Lets other screens, such as dialogs, open a user's profile here by posting a UserInfoEvent
     * on the event bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEvent event) {
        getUserInfo(event.userId);
    }

    /**
     * Requests the user's profile by id (sent as a string) and shows it in a PersonInfoDialog once
     * it loads.
     */
    private void getUserInfo(int id) {
        RetrofitClient.createApi(ApiStore.class).getOtherUserInfo(id + "")
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<UserBean>(rxManager) {
                    @Override
                    protected void onSuccess(UserBean data) {
                        //展示用户信息
                        new PersonInfoDialog(mActivity, data).show();
                    }
                });
    }

    /**
     * A RefreshUserInfo event, posted after follow or unfollow, triggers liveInfo with dialogType
     * 3. That redraws the follow button and counters without re-applying the status or opening
     * dialogs.
     */
    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        if (event instanceof KSEventBusBean.RefreshUserInfo) {
            liveInfo(false, false,3);
        }
    }
    //-------------------------------------连续点赞----------------end------------------------

    //-------------------------------------工具----------------start----------------------


    private String getZanStr(int like_num) {
        if (like_num <= 0) {
            return 0 + "";
        } else if (like_num < 10000) {
            return like_num + "";
        } else if (like_num >= 11000) {
            return StringUtils.format1((float) like_num / 10000) + "W";
        } else {
            return "1W";
        }
    }

    //msg处理
    private void handleMessage() {
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return;
        }
        zanTotalCount += zanClickCount;
        tv_zan.setText(getZanStr(zanTotalCount));
        Gson gson = new Gson();
        MsgData msgData2 = IMTools.getZanMessage(groupId, zanClickCount);
        IMTools.sendGroupCustomMsg(gson.toJson(msgData2).getBytes(), groupId);
        zanClickCount = 0;
    }

    /**
     * Any layout change schedules the barrage scroll 200 ms later so the newest entry stays in
     * view after resizing.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        UIHandler.get().postDelayed(etRunnable, 200);
    }

    /**
     * Shared by message sending and layout changes. It scrolls to the last adapter index, the
     * newest barrage.
     */
    private Runnable etRunnable = new Runnable() {
        @Override
        public void run() {
            rv_barrage.smoothScrollToPosition(barrageAdapter.getItemCount() - 1);
        }
    };

    //--------------------------分享---------------------------------------------------

    private void createMouthToken() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 6);
        map.put("target_id", live_id);

        RetrofitClient.createApi(ApiStore.class).createMouthToken(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<MouthTokenBean>(null) {
                    @Override
                    protected void onSuccess(MouthTokenBean data) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(data.text);
                        ToastUtils.show("直播间口令复制成功，快去分享给好友吧");
                    }
                });
    }

    //--------------------------监控---------------------------------------------------
    private Timer monitorTimer;
    private TimerTask monitorTimerTask;

    /**
     * Runs store_action immediately and then every 60 s on the Timer thread. store_action only
     * starts a network request. setLiveStatus starts this timer for live rooms and stops it for
     * every non-live status.
     */
    private void initMonitorTask() {
        cancelMonitorTask();
        monitorTimer = new Timer();
        monitorTimerTask = new TimerTask() {
            @Override
            public void run() {
                store_action();
            }
        };
        monitorTimer.schedule(monitorTimerTask, 0, 60 * 1000);
    }

    /**
     * Cancels the timer and the task and nulls both, so initMonitorTask can always call it first.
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
     * Posts a JSON body with type live and the anchor's user id. Both the success and failure
     * callbacks are empty, so the result never changes the screen.
     */
    private void store_action() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "live");
        map.put("tid", infoBean.user.id);
        RetrofitClient.createApi(ApiStore.class).postTasks(JsonPostUtil.getNormalBody(map))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onFailure(String msg, int code) {

                    }

                    @Override
                    protected void onSuccess(Object data) {

                    }
                });
    }
}
