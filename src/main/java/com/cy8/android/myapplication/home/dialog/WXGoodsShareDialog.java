/*
 * Shows a share dialog for a regular goods item (GoodsDetailBean), using the same two-row flow as
 * WXAuctionShareDialog. A target row is filled later, when getShareList's callbacks run, and an
 * operation row has three fixed positions. WeChat entries go through share() to WxShareUtils, the
 * friend entry opens ShareFriendsActivity, and conversation entries send the getShareMsg JSON
 * through IMTools after a confirm dialog. userId equal to -1 or any other value selects both the
 * IM message builder and the token type in createMouthToken. Operations open ShareGoodsDialog,
 * copy a server token to the clipboard, or show a report toast.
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
import com.cy8.android.myapplication.mall.data.GoodsDetailBean;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.cy8.android.myapplication.mall.settlement.ShareGoodsDialog;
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

/**
 * 微信分享Dialog
 */
public class WXGoodsShareDialog extends BaseDialog {
    @BindView(R.id.recycler_view_operate)
    RecyclerView recyclerViewOperate;
    @BindView(R.id.recycler_view_share)
    RecyclerView recyclerViewShare;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private ShareAdapter shareAdapter; //分享
    private GoodsShareOperateAdapter operateAdapter; //操作
    /**
     * Goods being shared; pictures, wap_link, name and id feed all share paths.
     */
    private GoodsDetailBean bean;
    /**
     * Compared with -1 in getShareMsg and createMouthToken; any other value is also passed to
     * IMTools.getShopGoodsData.
     */
    private int userId;
    /**
     * Loaded in initView before getShareList reads its WeChat share switch.
     */
    private ApiConfig config;

    public WXGoodsShareDialog(@NonNull Context context, int themeResId, GoodsDetailBean bean, int userId) {
        super(context, themeResId);
        this.bean = bean;
        this.userId = userId;
    }

    @Override
    protected void initView() {
        config = KsstoreSp.getConfig();
        // Captured once by the click listener for the friend-share text.
        UserBean userBean = KsstoreSp.getUserBean();
        recyclerViewShare.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        shareAdapter = new ShareAdapter(context);
        shareAdapter.bindToRecyclerView(recyclerViewShare);
        // The IM query is asynchronous; the target row is empty until a callback sets its data.
        getShareList();

        recyclerViewOperate.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        operateAdapter = new GoodsShareOperateAdapter(context);
        operateAdapter.bindToRecyclerView(recyclerViewOperate);
        // Three entries so the operation listener has positions 0, 1 and 2.
        operateAdapter.setNewData(getOperateList());

        ivClose.setOnClickListener(v -> dismiss());

        // Item type 1 means WeChat, 2 means the friend picker, and any other type is an IM
        // conversation.
        shareAdapter.setOnItemClickListener((adapter, view, position) -> {
            ShareBean item = shareAdapter.getItem(position);
            if (item.type == 1) {
                // Works only because the two WeChat entries sit at positions 0 and 1; 0 shares to
                // a friend, 1 to Moments.
                switch (position) {
                    case 0:
                        // Needs at least one picture in bean.getPics(); the Glide load outlives
                        // dismiss() because it is bound to context.
                        share(bean.getPics().get(0), 1, bean.wap_link, userBean);
                        dismiss();
                        break;
                    case 1:
                        share(bean.getPics().get(0), 2, bean.wap_link, userBean);
                        dismiss();
                        break;
                }
            } else if (item.type == 2) {
                // Second argument is 2 here (the auction dialog passes 4); this dialog stays open.
                ShareFriendsActivity.start(context, 2, getShareMsg());
            } else {
                ConversationInfo conversation = item.conversation;
                CommonTipDialog shareTipDialog = new CommonTipDialog(context);
                // Sending waits for the user's confirmation in CommonTipDialog.
                shareTipDialog.setOnClick(() -> {
                    // 1 = C2C conversation, otherwise group
                    if (conversation.getType() == 1) {
                        // The JSON is rebuilt when sending and turned into bytes with the default
                        // charset.
                        IMTools.sendC2CCustomMessage(getShareMsg().getBytes(),
                                conversation.getId(), new IMTools.MsgCallBack() {
                                    @Override
                                    public void onError(int i, String s) {
                                        ToastUtils.show("分享失败");
                                    }

                                    @Override
                                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                                        ToastUtils.show("分享成功");
                                        // The share dialog closes only after a successful send; on
                                        // error it stays open.
                                        WXGoodsShareDialog.this.dismiss();
                                    }
                                });
                    } else {
                        IMTools.sendGroupCustomMsg(getShareMsg().getBytes(),
                                conversation.getId(), new IMTools.MsgCallBack() {
                                    @Override
                                    public void onError(int i, String s) {
                                        ToastUtils.show("分享失败");
                                    }

                                    @Override
                                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                                        ToastUtils.show("分享成功");
                                        WXGoodsShareDialog.this.dismiss();
                                    }
                                });
                    }
                });
                shareTipDialog.show();
                shareTipDialog.setInfoTxt("分享该商品到" + conversation.getTitle());
                shareTipDialog.setGiveUpTxt("取消");
                shareTipDialog.setContinueTxt("分享");
            }
        });

        // Position 0 needs context to be an Activity for the cast, 1 requests a share token, and 2
        // only shows a toast.
        operateAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0:
                    new ShareGoodsDialog((Activity) context, bean).show();
                    dismiss();
                    break;
                case 1:
                    // The token request continues after dismiss() and writes to the clipboard
                    // through context.
                    createMouthToken(bean.getId());
                    dismiss();
                    break;
                case 2:
                    ToastUtils.show("举报成功");
                    dismiss();
                    break;
            }
        });
    }

    /**
     * 创建分享IM消息体
     */
    private String getShareMsg() {
        Gson gson = new Gson();
        // Example: userId 15 serializes IMTools.getShopGoodsData(bean, 15), while userId -1
        // serializes getMsgGoodsData(bean). The result goes to both the friend picker and IM
        // sends.
        String json = userId != -1 ? gson.toJson(IMTools.getShopGoodsData(bean, userId))
                : gson.toJson(IMTools.getMsgGoodsData(bean));
        return json;
    }

    /**
     * 微信分享
     *
     * @param url      商品图片地址
     * @param type     1好友  2朋友圈
     * @param shareUrl 分享地址
     */
    private void share(String url, int type, String shareUrl, UserBean userBean) {
        // Fetches the first goods picture as a center-cropped Bitmap to use as the WeChat share
        // image.
        Glide.with(context).asBitmap().load(url).centerCrop().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The friend share builds its text from the user's name plus the goods name;
                // Moments uses the goods name and an empty string.
                if (type == 1) {
                    WxShareUtils.shareWeb(context, shareUrl, userBean.getName() + "给你分享了商品，快去看看吧！", bean.getName(), resource, 1);
                } else {
                    WxShareUtils.shareWeb(context, shareUrl, bean.getName(), "", resource, 2);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On a failed load the share still goes out, with a null bitmap.
                super.onLoadFailed(errorDrawable);
                if (type == 1) {
                    WxShareUtils.shareWeb(context, shareUrl, userBean.getName() + "给你分享了商品，快去看看吧！", bean.getName(), null, 1);
                } else {
                    WxShareUtils.shareWeb(context, shareUrl, bean.getName(), "", null, 2);
                }
            }
        });
    }

    /**
     * 生成淘口令
     *
     * @param goodsId 商品id
     */
    private void createMouthToken(int goodsId) {
        Map<String, Object> map = new HashMap<>();
        // Example: userId -1 sends type 2 and userId 15 sends type 5, each with target_id set to
        // the goods id; the auction dialog sends 8.
        if (userId == -1) {
            map.put("type", 2);
        } else {
            map.put("type", 5);
        }
        map.put("target_id", goodsId);
        RetrofitClient.createApi(ApiStore.class).createMouthToken(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(context, false))
                .subscribe(new BaseObserver<MouthTokenBean>(null) {
                    // The parameter bean shadows the goods field; text is the token to copy.
                    @Override
                    protected void onSuccess(MouthTokenBean bean) {
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Overwrites the clipboard contents with the token.
                        cm.setText(bean.text);
                        ToastUtils.show("商品口令复制成功，快去分享给好友吧");
                    }
                });
    }

    /**
     * 获取分享列表
     */
    private void getShareList() {
        List<ShareBean> list = new ArrayList<>();
        // Two identical WeChat entries, told apart only by positions 0 and 1.
        if (config.getWechatShareSwitch().equals("on")) {
            list.add(new ShareBean(1));
            list.add(new ShareBean(1));
        }
        // With the switch off, this friend-picker entry sits at position 0.
        list.add(new ShareBean(2));
        // Example: switch "on" and 2 conversations gives types [1, 1, 2, 3, 3].
        IMTools.getConversationList(6,
                new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onError(int i, String s) {
                        // An IM error still shows the fixed entries.
                        shareAdapter.setNewData(list);
                    }

                    @Override
                    public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                        List<V2TIMConversation> data = v2TIMConversationResult.getConversationList();
                        for (V2TIMConversation datum : data) {
                            ConversationInfo conversationInfo = ConversationManagerKit.getInstance().TIMConversation2ConversationInfo(datum);
                            // Stores the SDK conversation type so the confirm handler can choose
                            // C2C or group sending.
                            conversationInfo.setType(datum.getType());
                            list.add(new ShareBean(3, conversationInfo));
                        }
                        shareAdapter.setNewData(list);
                    }
                });
    }

    /**
     * Only the count is read by the listener, as positions 0 to 2.
     */
    private List<String> getOperateList() {
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        return list;
    }

    /**
     * Same layout as WXAuctionShareDialog, holding the three bound ids.
     */
    @Override
    protected int getContentView() {
        return R.layout.dialog_share;
    }

    @Override
    protected boolean isMach() {
        return true;
    }
}
