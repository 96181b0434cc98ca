/*
 * Shows a share dialog for one VideoBean with two horizontal rows. The upper row holds share
 * targets: two Wx share entries when the config switch is "on", a friends-picker entry, and recent
 * IM conversations. The lower row holds operation buttons whose meaning comes only from their
 * position. initView loads the stored ApiConfig, builds both rows and wires their click handlers;
 * the share row is filled asynchronously once the conversation request returns. Several actions
 * first bump the bean's download counter locally and report it through VideoControl.downCount.
 * Results leave the dialog through the Wx helper, IM custom messages, EventBus posts, the
 * clipboard or a media-scan broadcast.
 */
package com.cy8.android.myapplication.home.dialog;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.EmptyUtils;
import com.base.core.config.DefalutSp;
import com.base.core.config.DeleteEvent;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCallback;
import com.base.core.ui.BaseDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.bean.MouthTokenBean;
import com.cy8.android.myapplication.bean.ShareBean;
import com.cy8.android.myapplication.bean.VideoBean;
import com.cy8.android.myapplication.comon.utils.DownLoadUtils;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.home.adapter.ShareAdapter;
import com.cy8.android.myapplication.home.adapter.VideoShareOperateAdapter;
import com.cy8.android.myapplication.home.util.VideoControl;
import com.cy8.android.myapplication.live.tools.IMTools;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.cy8.android.myapplication.message.ShareFriendsActivity;
import com.example.common.utils.MyLogUtils;
import com.rennelor.app.wxapi.WxShareUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WXVideoShareDialog extends BaseDialog {
    @BindView(R.id.recycler_view_operate)
    RecyclerView recyclerViewOperate;
    @BindView(R.id.recycler_view_share)
    RecyclerView recyclerViewShare;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private VideoShareOperateAdapter operateAdapter;
    private ShareAdapter shareAdapter;
    /**
     * Shown when a download starts and fed its progress. It is dismissed on download finish or
     * failure, and also when getUrl's server lookup fails.
     */
    ProgressBarDialog progressBarDialog = new ProgressBarDialog(context);
    /**
     * Assigned in initView before getShareList reads its share switch, so getShareList must not
     * run earlier.
     */
    private ApiConfig config;
    /**
     * Decides whether position 2 deletes or reports, and whether the fourth operation entry
     * exists.
     */
    private boolean isOwn;
    VideoBean bean;
    /**
     * Passed to the operation adapter and carried in the DeleteEvent. A value of 5 makes an own
     * video behave like someone else's for position 2 and hides the fourth entry.
     */
    private int tag;


    public WXVideoShareDialog(Context context, int themeResId, boolean isOwn, VideoBean bean, int tag) {
        super(context, themeResId);
        this.isOwn = isOwn;
        this.bean = bean;
        this.tag = tag;
    }

    @Override
    protected void initView() {
        config = KsstoreSp.getConfig();
        recyclerViewShare.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        shareAdapter = new ShareAdapter(context);
        shareAdapter.bindToRecyclerView(recyclerViewShare);
        getShareList();
        recyclerViewOperate.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        operateAdapter = new VideoShareOperateAdapter(context, isOwn, tag);
        operateAdapter.bindToRecyclerView(recyclerViewOperate);
        // The entries are empty strings: only their count matters here, and each click is
        // interpreted by position in the handler below.
        operateAdapter.setNewData(getOperateList());
        ivClose.setOnClickListener(v -> dismiss());
        //点击分享
        shareAdapter.setOnItemClickListener((adapter, view, position) -> {
            ShareBean shareBean = shareAdapter.getItem(position);
            // Type 1 entries are the first two items getShareList adds, so position 0 shares with
            // the current user's name in the title and position 1 shares with the intro as title
            // and an empty description.
            if (shareBean.type == 1) {
                if (position == 0) {
                    share( bean.getCover(), 1);
                    dismiss();
                } else if (position == 1) {
                    share( bean.getCover(), 2);
                    dismiss();
                }
            } else if (shareBean.type == 2) {
                // Opens the friends picker with the same JSON payload; the dialog stays open.
                ShareFriendsActivity.start(context, 0, getShareMsg());
            } else {
                // Type 3 entries carry a recent conversation; the send happens only after the user
                // confirms in a CommonTipDialog.
                ConversationInfo conversation = shareBean.conversation;
                CommonTipDialog dialog = new CommonTipDialog(context);
                dialog.setOnClick(() -> {
                    // The type was copied onto the ConversationInfo in getShareList. C2C
                    // conversations get a one-to-one custom message, and every other type is sent
                    // as a group message to the conversation id.
                    if (conversation.getType() == V2TIMConversation.V2TIM_C2C) {
                        IMTools.sendC2CCustomMessage(getShareMsg().getBytes(), conversation.getId(), new IMTools.MsgCallBack() {
                            @Override
                            public void onError(int code, String msg) {
                                ToastUtils.show("分享失败");
                            }

                            @Override
                            public void onSuccess(V2TIMMessage message) {
                                ToastUtils.show("分享成功");
                                // Dismisses only on success; on error the dialog stays so the user
                                // can retry.
                                dismiss();
                            }
                        });
                    } else {
                        IMTools.sendGroupCustomMsg(getShareMsg().getBytes(), conversation.getId(), new IMTools.MsgCallBack() {
                            @Override
                            public void onError(int code, String msg) {
                                ToastUtils.show("分享失败");
                            }

                            @Override
                            public void onSuccess(V2TIMMessage message) {
                                ToastUtils.show("分享成功");
                                dismiss();
                            }
                        });
                    }
                });
                dialog.show();
                dialog.setInfoTxt("分享该视频到" + conversation.getTitle());
                dialog.setGiveUpTxt("取消");
                dialog.setContinueTxt("分享");
            }

        });
        //点击底部操作栏按钮
        operateAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions match getOperateList: 0 downloads, 1 creates a share code, 2 deletes or
            // reports, and 3 exists only when the video is not own and tag is not 5.
            switch (position) {
                case 0:
                    downLoad();
                    break;
                case 1:
                    createMouthToken(bean.getId());
                    break;
                case 2:
                    // Example: isOwn true with tag 5 shows a report toast instead of deleting.
                    if (isOwn && tag != 5) {
                        delete();
                    } else {
                        ToastUtils.show("举报成功");
                        dismiss();
                    }
                    break;
                case 3:
                    ToastUtils.show("操作成功，我们将减少此类视频推荐");
                    // Receivers get the tag and can react to the request to see fewer such videos.
                    EventBus.getDefault().post(new DeleteEvent(tag));

                    dismiss();
                    break;
            }
        });
    }

    /**
     * Serializes the video message data with Gson. The same string goes to the friends picker, and
     * its getBytes() (default charset) form is the IM custom message body.
     */
    private String getShareMsg() {
        return new Gson().toJson(IMTools.getMsgVideoData(bean));
    }


    //分享到微信
    private void share( String cover, int type) {
        // Relative cover paths get DefalutSp.QnUrl() prefixed; values starting with "http" are
        // kept, and a null cover reaches Glide unchanged.
        if (cover != null) {
            if (!cover.startsWith("http"))
                cover = DefalutSp.QnUrl() + cover;
        }

        // The counter is bumped and reported before the image loads, whatever the share outcome.
        bean.setDownload_num(bean.getDownload_num() + 1);
        VideoControl.downCount(bean.getId(), null);

        // The cover is decoded as a centre-cropped Bitmap to use as the share thumbnail.
        Glide.with(context).asBitmap().load(cover).centerCrop().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (type == 1) {
                    WxShareUtils.shareWeb(context, bean.getWap_link(), KsstoreSp.getUserBean().getName() + "给你分享了精彩视频，快去看看吧！", bean.getIntro(), resource, 1);
                } else {
                    WxShareUtils.shareWeb(context, bean.getWap_link(), bean.getIntro(), "", resource, 2);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (type == 1) {
                    WxShareUtils.shareWeb(context, bean.getWap_link(), KsstoreSp.getUserBean().getName() + "给你分享了精彩视频，快去看看吧！", bean.getIntro(), null, 1);
                } else {
                    WxShareUtils.shareWeb(context, bean.getWap_link(),bean.getIntro(), "", null, 2);
                }
            }
        });
    }

    //下载
    private void downLoad() {
        // Shown before URL resolution, so a failed server lookup in getUrl must dismiss it.
        progressBarDialog.show();
        getUrl(bean, url -> {
                    // The cast requires the dialog's context to be an Activity.
                    DownLoadUtils.getInstance().downloadFile((Activity) context, url, new DownLoadUtils.DownloadListener() {
                        @Override
                        public void onStart() {
                            MyLogUtils.e("开始下载");
                        }

                        @Override
                        public void onProgress(int current) {
                            progressBarDialog.setLineProgress(current);
                        }

                        @Override
                        public void onFinish(String string) {
                            MyLogUtils.e("下载成功");
                            progressBarDialog.dismiss();
                            // The media-scan broadcast makes the saved file visible to media apps.
                            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            localIntent.setData(Uri.fromFile(new File(string)));
                            context.sendBroadcast(localIntent);
                            // The counter is bumped only after a finished download, unlike sharing
                            // and share codes, which bump it up front.
                            bean.setDownload_num(bean.getDownload_num() + 1);
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show("下载成功");
                                    VideoControl.downCount(bean.getId(), null);
                                }
                            });

                        }

                        @Override
                        public void onFailure(String string) {
                            ((Activity) context).runOnUiThread(() -> {
                                progressBarDialog.dismiss();
                                ToastUtils.show("下载失败");
                            });
                        }
                    });
                }
        );

    }

    /**
     * A bean whose originWatermark is non-empty resolves at once to its watermark URL. Otherwise
     * fresh details are fetched by id, and the watermark URL is used if the fetched
     * originWatermark is non-empty, else the plain URL. On fetch failure the callback is never
     * called and only the progress dialog is closed.
     */
    private void getUrl(VideoBean bean, BaseCallback<String> baseCallback) {
        if (EmptyUtils.isNotEmpty(bean.getOriginWatermark())) {
            String url = bean.getWatermark();
            if (baseCallback != null) {
                baseCallback.response(url);
            }
        } else {
            RetrofitClient.createApi(ApiStore.class).videosinfo(bean.getId()).compose(RxHelper.handleResult())
                    .compose(RxHelper.requestWithDlg(context, false))
                    .subscribe(new BaseObserver<VideoBean>(null) {
                        @Override
                        protected void onSuccess(VideoBean video) {
                            String url;
                            if (EmptyUtils.isNotEmpty(video.getOriginWatermark())) {
                                url = video.getWatermark();
                            } else {
                                url = video.getUrl();
                            }
                            if (baseCallback != null) {
                                baseCallback.response(url);
                            }
                        }

                        @Override
                        protected void onFailure(String msg, int code) {
                            super.onFailure(msg, code);
                            progressBarDialog.dismiss();
                        }
                    });
        }
    }

    //删除
    private void delete() {
        // Repeats the ownership check, so a call for someone else's video does nothing.
        if (isOwn) {
            TipsDialog dialog = new TipsDialog(context);
            dialog.show();
            dialog.setTitle("", "是否删除此视频？");
            dialog.setLeft("取消");
            dialog.setRight("确定");
            dialog.setListener(new TipsDialog.CommonListener() {
                @Override
                public void right() {
                    // After the server deletion succeeds, the works list is told to refresh and
                    // the deleted id is broadcast before the dialog closes.
                    VideoControl.deleteVideo(bean.getId(), new BaseCallback<Integer>() {
                        @Override
                        public void response(Integer result) {
                            EventBus.getDefault().post(new KSEventBusBean.RefreshWorksList());
                            EventBus.getDefault().post(new KSEventBusBean.Deletevideo(bean.getId()));
                            dismiss();
                        }
                    });
                }

                @Override
                public void left() {

                }
            });
        }
    }

    //口令
    private void createMouthToken(int target_id) {
        // Like sharing, the counter is bumped and reported before the request, even if creating
        // the share code fails.
        bean.setDownload_num(bean.getDownload_num() + 1);
        VideoControl.downCount(bean.getId(), null);
        // Request body for the share code: a fixed type of 1 and the video id as target_id.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("target_id", target_id);
        RetrofitClient.createApi(ApiStore.class)
                .createMouthToken(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(context, false))
                .subscribe(new BaseObserver<MouthTokenBean>(null) {
                    @Override
                    protected void onSuccess(MouthTokenBean mouthToken) {
                        // The returned text is placed on the clipboard for the user to paste
                        // elsewhere.
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(mouthToken.text);
                        ToastUtils.show("短视频口令复制成功，快去分享给好友吧");
                        dismiss();
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_share;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    /**
     * The list order fixes the click positions used in initView. Example: switch "on" and 4
     * conversations returned give 7 items, with positions 0–1 sharing, 2 the friends picker and
     * 3–6 conversations. The adapter stays empty until the callback arrives, and on error only the
     * fixed entries are shown.
     */
    private void getShareList() {
        List<ShareBean> list = new ArrayList<>();
        if (config.getWechatShareSwitch().equals("on")) {
            list.add(new ShareBean(1));
            list.add(new ShareBean(1));
        }
        list.add(new ShareBean(2));
        // Asks IMTools for a conversation list using the argument 6.
        IMTools.getConversationList(6, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onError(int code, String desc) {
                shareAdapter.setNewData(list);
            }

            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                List<V2TIMConversation> conversationList = v2TIMConversationResult.getConversationList();
                for (V2TIMConversation conversation : conversationList) {
                    ConversationInfo info = ConversationManagerKit.getInstance().TIMConversation2ConversationInfo(conversation);
                    // The type is copied from the SDK conversation because the click handler
                    // compares info.getType() with V2TIM_C2C.
                    info.setType(conversation.getType());
                    list.add(new ShareBean(3, info));
                }
                shareAdapter.setNewData(list);
            }
        });
    }

    /**
     * Returns three entries, or four when the video is neither own nor tagged 5. Example: isOwn
     * false with tag 3 gives four entries, and isOwn true gives three.
     */
    private List<String> getOperateList() {
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        if (!(isOwn || tag == 5)) {
            list.add("");
        }
        return list;
    }

}
