/*
 * Shows the share options for one store and carries out the chosen share. initView reads the app
 * config and current user from KsstoreSp, then fills two horizontal lists. The share list is built
 * by getShareList: two WeChat entries when the config switch is "on", one in-app friend-picker
 * entry, then recent IM conversations added once the asynchronous query answers. A click is routed
 * by the entry's ShareBean.type, and for WeChat entries also by list position. Every in-app share
 * sends the same Gson-serialized store payload, built from bean and userId.
 */
package com.cy8.android.myapplication.home.dialog;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.bean.MouthTokenBean;
import com.cy8.android.myapplication.bean.ShareBean;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.home.adapter.GoodsShareOperateAdapter;
import com.cy8.android.myapplication.home.adapter.ShareAdapter;
import com.cy8.android.myapplication.live.tools.IMTools;
import com.cy8.android.myapplication.mall.data.StoreInfoBean;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.cy8.android.myapplication.mall.settlement.ShareStoreDialog;
import com.cy8.android.myapplication.message.ShareFriendsActivity;
import com.rennelor.app.wxapi.WxShareUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WXStoreShareDialog extends BaseDialog {
    private ShareAdapter shareAdapter;
    private GoodsShareOperateAdapter operateAdapter;

    @BindView(R.id.recycler_view_operate)
    RecyclerView recyclerViewOperate;
    @BindView(R.id.recycler_view_share)
    RecyclerView recyclerViewShare;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * The store being shared; its logo, wap_link, name and id feed every share path.
     */
    private StoreInfoBean bean;
    /**
     * Assigned in initView before getShareList runs, because that method reads the WeChat share
     * switch from it.
     */
    private ApiConfig config;
    /**
     * Sent with the store data in the IM payload built by getShareMsg.
     */
    private int userId;


    public WXStoreShareDialog(@NonNull Context context, int themeResId, StoreInfoBean bean, int userId) {
        super(context, themeResId);
        this.bean = bean;
        this.userId = userId;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_share;
    }


    @Override
    protected void initView() {
        // Must run before getShareList below, which dereferences config.
        config = KsstoreSp.getConfig();
        // Captured by the click lambda and passed on to share(), which builds the WeChat title
        // from the user's name.
        UserBean userBean = KsstoreSp.getUserBean();
        recyclerViewShare.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        shareAdapter = new ShareAdapter(context);
        shareAdapter.bindToRecyclerView(recyclerViewShare);
        // Returns before the list is filled; entries appear only when the conversation callback
        // calls setNewData.
        getShareList();

        recyclerViewOperate.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        operateAdapter = new GoodsShareOperateAdapter(context);
        operateAdapter.bindToRecyclerView(recyclerViewOperate);
        // Three placeholder entries, matching the three positions handled by the operate click
        // switch.
        operateAdapter.setNewData(getOperateList());

        ivClose.setOnClickListener(view -> dismiss());
        shareAdapter.setOnItemClickListener((adapter, view, position) -> {
            ShareBean item = shareAdapter.getItem(position);
            // Type 1 entries exist only when the WeChat switch is on, and they are then always the
            // first two items. So position 0 sends share mode 1 and position 1 sends mode 2. With
            // the switch off there is no type 1 item and this branch is never taken.
            if (item.type == 1) {
                switch (position) {
                    case 0:
                        share(DefalutSp.QnUrl() + bean.logo, 1, bean.wap_link, userBean);
                        dismiss();

                        break;
                    case 1:
                        share(DefalutSp.QnUrl() + bean.logo, 2, bean.wap_link, userBean);
                        dismiss();
                        break;
                }
            } else if (item.type == 2) {
                // This dialog stays open here; the payload is handed to the friend-picker screen.
                ShareFriendsActivity.start(context, 1, getShareMsg());
            } else {
                // 显示对话框
                ConversationInfo conversation = item.conversation;
                // Only type 3 entries reach here, so conversation is the one attached in
                // getShareList's success callback.
                CommonTipDialog dialog = new CommonTipDialog(context);
                dialog.setOnClick(() -> {
                    // Type 1 is sent as a one-to-one (C2C) message; any other conversation type
                    // goes through the group send.
                    if (conversation.getType() == 1) {
                        IMTools.sendC2CCustomMessage(getShareMsg().getBytes(), conversation.getId(), new IMTools.MsgCallBack() {
                            @Override
                            public void onError(int errCode, String errMsg) {
                                // The dialog stays open on failure so the user can try again.
                                ToastUtils.show("分享失败");
                            }

                            @Override
                            public void onSuccess(V2TIMMessage data) {
                                ToastUtils.show("分享成功");
                                dismiss();
                            }
                        });
                    } else {
                        IMTools.sendGroupCustomMsg(getShareMsg().getBytes(), conversation.getId(), new IMTools.MsgCallBack() {
                            @Override
                            public void onError(int errCode, String errMsg) {
                                ToastUtils.show("分享失败");
                            }

                            @Override
                            public void onSuccess(V2TIMMessage data) {
                                ToastUtils.show("分享成功");
                                dismiss();
                            }
                        });
                    }
                });
                dialog.show();
                dialog.setInfoTxt("分享该商铺到" + conversation.getTitle());
                dialog.setGiveUpTxt("取消");
                dialog.setContinueTxt("分享");
            }
        });
        operateAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0:
                    // The cast requires that the dialog was created with an Activity context; any
                    // other Context throws ClassCastException here.
                    new ShareStoreDialog((Activity) context, bean).show();
                    dismiss();
                    break;
                case 1:
                    //口令
                    createMouthToken(bean.id);
                    // The dialog closes at once, while the token request keeps running; its
                    // success handler still uses this dialog's context to reach the clipboard.
                    dismiss();
                    break;
                case 2:
                    //举报
                    ToastUtils.show("举报成功");
                    // Only a toast is shown; no request is made on this path.
                    dismiss();
                    break;
            }
        });


    }

    private String getShareMsg() {
        // The payload is rebuilt on each call. Its bytes are what the IM sends carry, and the same
        // string is what goes to ShareFriendsActivity.
        return new Gson().toJson(IMTools.getMsgShopData(bean, userId));
    }


    private void share(String coverImg, int type, String url, UserBean userBean) {
        // The cover is fetched as a center-cropped Bitmap and used as the share thumbnail. The
        // caller passes coverImg as DefalutSp.QnUrl() + bean.logo.
        Glide.with(context)
                .asBitmap()
                .load(coverImg)
                .centerCrop()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // Mode 1 sends the user's name plus a fixed invitation sentence, then the
                        // store name. Mode 2 sends the store name followed by an empty string. The
                        // last argument passes the mode on to WxShareUtils.
                        if (type == 1) {
                            WxShareUtils.shareWeb(context, url
                                    , userBean.getName() + "给你分享了店铺，快去看看吧！"
                                    , bean.name
                                    , bitmap, 1);
                        } else {
                            WxShareUtils.shareWeb(context, url
                                    , bean.name
                                    , ""
                                    , bitmap, 2);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (type == 1) {
                            WxShareUtils.shareWeb(context, url
                                    , userBean.getName() + "给你分享了店铺，快去看看吧！"
                                    , bean.name
                                    , null, 1);
                        } else {
                            WxShareUtils.shareWeb(context, url
                                    , bean.name
                                    , ""
                                    , null, 2);
                        }
                    }
                });
    }

    /**
     * type=3 店铺类型
     */
    private void createMouthToken(int targetId) {
        // The server receives type 3 together with the store id as target_id.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 3);
        map.put("target_id", targetId);
        RetrofitClient.createApi(ApiStore.class).createMouthToken(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(context, false))
                .subscribe(new BaseObserver<MouthTokenBean>(null) {
                    @Override
                    protected void onSuccess(MouthTokenBean data) {
                        // The returned token text is placed on the system clipboard so the user
                        // can paste it elsewhere.
                        ClipboardManager clipboard = (ClipboardManager) WXStoreShareDialog.this.context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(data.text);
                        ToastUtils.show("店铺口令复制成功，快去分享给好友吧");
                    }
                });
    }

    private void getShareList() {
        // The list is local and captured by the callback, so the fixed entries always come before
        // the conversation entries. For example, with the switch on and two conversations
        // returned, the types are [1,1,2,3,3].
        List<ShareBean> list = new ArrayList<>();
        if (config.getWechatShareSwitch().equals("on")) {
            list.add(new ShareBean(1));
            list.add(new ShareBean(1));
        }
        list.add(new ShareBean(2));
        IMTools.getConversationList(6, new V2TIMValueCallback<V2TIMConversationResult>() {

            @Override
            public void onError(int code, String desc) {
                // If the query fails, only the WeChat and friend-picker entries are shown.
                shareAdapter.setNewData(list);
            }

            @Override
            public void onSuccess(V2TIMConversationResult data) {
                List<V2TIMConversation> conversationList = data.getConversationList();
                for (V2TIMConversation conversation : conversationList) {
                    ConversationInfo conversationInfo = ConversationManagerKit.getInstance().TIMConversation2ConversationInfo(conversation);
                    // The conversation's type is copied onto the ConversationInfo because the send
                    // step later branches on getType() == 1.
                    conversationInfo.setType(conversation.getType());
                    list.add(new ShareBean(3, conversationInfo));
                }
                shareAdapter.setNewData(list);
            }
        });
    }


    private List<String> getOperateList() {
        List<String> list = new ArrayList<>();
        // The strings carry no content; only the count of three is relied on by the position
        // switch in initView.
        list.add("");
        list.add("");
        list.add("");
        return list;
    }
}
