/*
 * Shows a dialog for sharing a flash-sale goods item, with a horizontal row of share targets and a
 * row of three operations. initView reads the stored config and user, then fills the target row
 * asynchronously through getShareList, where fixed WxShareUtils and friend-picker entries come
 * before recent IM conversations. Tapping a target shares a web page through WxShareUtils with a
 * thumbnail loaded by Glide, opens ShareFriendsActivity, or, after confirmation, sends the goods
 * as a JSON custom IM message. The operation row opens SecShareGoodsDialog, copies a token made by
 * the server to the clipboard, or shows a toast.
 */
package com.cy8.android.myapplication.home.dialog;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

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
import com.cy8.android.myapplication.mall.data.SecGoodsDetailBean;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.cy8.android.myapplication.mall.settlement.SecShareGoodsDialog;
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

public class WXSecGoodsShareDialog extends BaseDialog {

    /**
     * Package-private so that WXSecGoodsShareDialog_ViewBinding can assign these views directly.
     */
    @BindView(R.id.recycler_view_share)
    RecyclerView recyclerViewShare;
    @BindView(R.id.recycler_view_operate)
    RecyclerView recyclerViewOperate;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Read in initView before getShareList, which checks its WeChat share switch.
     */
    private ApiConfig config;
    /**
     * Supplies the goods id, wap_link, spus name and first picture to the share and operation
     * paths.
     */
    private SecGoodsDetailBean bean;
    private ShareAdapter shareAdapter;
    private GoodsShareOperateAdapter operateAdapter;

    public WXSecGoodsShareDialog(Context context, int themeResId, SecGoodsDetailBean bean) {
        super(context, themeResId);
        this.bean = bean;
    }

    @Override
    protected void initView() {
        // Must run before getShareList, which reads config and would fail if this field were still
        // null.
        config = KsstoreSp.getConfig();
        // Captured by the share click listener, which uses it for the sender name in share titles.
        UserBean userBean = KsstoreSp.getUserBean();
        recyclerViewShare.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        shareAdapter = new ShareAdapter(context);
        shareAdapter.bindToRecyclerView(recyclerViewShare);
        // getShareList fills shareAdapter from an async callback, so the adapter has to be created
        // and bound first.
        getShareList();

        recyclerViewOperate.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        operateAdapter = new GoodsShareOperateAdapter(context);
        operateAdapter.bindToRecyclerView(recyclerViewOperate);
        // Three placeholder items give the operate row three entries, matching click positions 0
        // to 2.
        operateAdapter.setNewData(getOperateList());

        //关闭页面
        ivClose.setOnClickListener(v -> dismiss());

        // Branches on the entry type set in getShareList: 1 for the two share entries, 2 for the
        // friend picker, and anything else (3) for an IM conversation.
        shareAdapter.setOnItemClickListener((adapter, view, position) -> {
            ShareBean item = shareAdapter.getItem(position);
            if (item.type == 1) {
                // Type-1 entries are only ever added first, at positions 0 and 1, so the position
                // selects action 1 or 2; for example, with the switch on, tapping position 1 calls
                // share with action 2.
                switch (position) {
                    case 0:
                        // The first goods picture is the thumbnail URL, so pics must not be empty.
                        // The dialog closes at once while share still loads the image.
                        share(bean.spus.getPics().get(0), 1, bean.wap_link, userBean);
                        dismiss();
                        break;
                    case 1:
                        share(bean.spus.getPics().get(0), 2, bean.wap_link, userBean);
                        dismiss();
                        break;
                }

            } else if (item.type == 2) {
                // The dialog stays open in this branch, and the JSON from getShareMsg is handed to
                // ShareFriendsActivity.
                ShareFriendsActivity.start(context, 3, getShareMsg());
            } else {
                // The type copied in getShareList decides between one-to-one and group sending
                // below.
                ConversationInfo conversation = item.conversation;
                CommonTipDialog commonTipDialog = new CommonTipDialog(context);
                // Nothing is sent until the user confirms in the tip dialog. The share dialog
                // closes only when sending succeeds and stays open after an error.
                commonTipDialog.setOnClick(() -> {
                    if (conversation.getType() == V2TIMConversation.V2TIM_C2C) {
                        IMTools.sendC2CCustomMessage(getShareMsg().getBytes(), conversation.getId(), new IMTools.MsgCallBack() {
                            @Override
                            public void onError(int code, String msg) {
                                ToastUtils.show("分享失败");
                            }

                            @Override
                            public void onSuccess(V2TIMMessage msg) {
                                ToastUtils.show("分享成功");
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
                            public void onSuccess(V2TIMMessage msg) {
                                ToastUtils.show("分享成功");
                                dismiss();
                            }
                        });
                    }
                });
                commonTipDialog.show();
                commonTipDialog.setInfoTxt("分享秒杀商品到" + conversation.getTitle());
                commonTipDialog.setGiveUpTxt("取消");
                commonTipDialog.setContinueTxt("分享");
            }
        });

        // Positions follow the three placeholders from getOperateList.
        operateAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0:
                    // The cast requires the dialog to have been built with an Activity context.
                    SecShareGoodsDialog shareGoodsDialog = new SecShareGoodsDialog((Activity) context, bean);
                    shareGoodsDialog.show();
                    dismiss();
                    break;
                case 1:
                    // The dialog closes before the token request finishes; the result callback
                    // uses only context, not the dialog's views.
                    createMouthToken(bean.id);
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
     * Serializes the data from IMTools.getSecGoodsData with Gson. The same JSON goes to the friend
     * picker and, as bytes, into custom IM messages.
     */
    private String getShareMsg() {
        return new Gson().toJson(IMTools.getSecGoodsData(bean));
    }

    /**
     * Loads url as a center-cropped bitmap, then calls WxShareUtils.shareWeb. Action 1 passes a
     * text naming the sharing user plus the goods name, and any other action passes the goods name
     * plus an empty string.
     */
    private void share(String url, int action, String shareUrl, UserBean userBean) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .centerCrop()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (action == 1) {
                            WxShareUtils.shareWeb(context, shareUrl, userBean.getName() + "给你分享了商品，快去看看吧！", bean.spus.getName(), resource, 1);
                        } else {
                            WxShareUtils.shareWeb(context, shareUrl, bean.spus.getName(), "", resource, 2);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A failed image load still shares, only with a null thumbnail, so the
                        // share goes ahead without a picture.
                        super.onLoadFailed(errorDrawable);
                        if (action == 1) {
                            WxShareUtils.shareWeb(context, shareUrl, userBean.getName() + "给你分享了商品，快去看看吧！", bean.spus.getName(), null, 1);
                        } else {
                            WxShareUtils.shareWeb(context, shareUrl, bean.spus.getName(), "", null, 2);
                        }
                    }
                });
    }

    /**
     * 好友口令
     */
    private void createMouthToken(int target_id) {
        // Request body: type 4 with the goods id as target_id.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 4);
        map.put("target_id", target_id);

        RetrofitClient.createApi(ApiStore.class)
                .createMouthToken(map)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(context, false))
                .subscribe(new BaseObserver<MouthTokenBean>(null) {
                    @Override
                    protected void onSuccess(MouthTokenBean mouthTokenBean) {
                        // The returned text is put on the clipboard so the user can paste it to a
                        // friend.
                        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setText(mouthTokenBean.text);
                        ToastUtils.show("商品口令复制成功，快去分享给好友吧");
                    }
                });
    }

    /**
     * Builds targets in order: two type-1 entries when the config switch equals "on", one type-2
     * friend-picker entry, then one type-3 entry per returned conversation. For example, with the
     * switch on and two conversations the types are 1,1,2,3,3; with it off and an error they are
     * just 2.
     */
    private void getShareList() {
        List<ShareBean> list = new ArrayList<>();
        if (config.getWechatShareSwitch().equals("on")) {
            list.add(new ShareBean(1));
            list.add(new ShareBean(1));
        }
        list.add(new ShareBean(2));
        IMTools.getConversationList(6, new V2TIMValueCallback<V2TIMConversationResult>() {

            @Override
            public void onError(int code, String desc) {
                // On failure the adapter still gets the fixed entries built above.
                shareAdapter.setNewData(list);
            }

            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                List<V2TIMConversation> conversationList = v2TIMConversationResult.getConversationList();
                ConversationInfo conversationInfo;
                for (V2TIMConversation timConversation : conversationList) {
                    conversationInfo = ConversationManagerKit.getInstance().TIMConversation2ConversationInfo(timConversation);
                    // The conversation type is copied so that the click handler can tell C2C chats
                    // from group chats.
                    conversationInfo.setType(timConversation.getType());
                    list.add(new ShareBean(3, conversationInfo));
                }
                shareAdapter.setNewData(list);
            }
        });
    }

    /**
     * 不足三个用占位子的
     */
    private List<String> getOperateList() {
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        return list;
    }

    @Override
    protected int getContentView() {
        // The binding class expects this layout to contain the three bound ids.
        return R.layout.dialog_share;
    }

    @Override
    protected boolean isMach() {
        return true;
    }
}
