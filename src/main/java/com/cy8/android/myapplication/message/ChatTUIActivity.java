/*
 * Opens one chat, either one-to-one or group, inside the IM UI kit's ChatLayout, styles it for
 * this app and adds a red-packet entry to the input panel. Taps on custom messages are routed by
 * MsgData.type to detail screens. For red-packet taps, the message's custom int and a
 * packetDetails server call decide between the open-packet dialog and the details screen. When the
 * dialog returns status 2, a tip message is sent back into the same conversation. chatInfo is read
 * once from the intent in initUi and is shared by every handler and by the event-bus callbacks,
 * which rename, close or refresh the chat.
 */
package com.cy8.android.myapplication.message;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.home.H5VideoDetailActivity;
import com.cy8.android.myapplication.live.tools.IMTools;
import com.cy8.android.myapplication.luckyAuction.AuctionGoodsDetailActivity;
import com.cy8.android.myapplication.mall.GoodsDetailActivity;
import com.cy8.android.myapplication.mall.SecGoodsDetailActivity;
import com.cy8.android.myapplication.mall.settlement.WindowGoodsDetailActivity;
import com.cy8.android.myapplication.mall.settlement.WindowStoreActivity;
import com.cy8.android.myapplication.message.data.PacketDetailBean;
import com.cy8.android.myapplication.message.redPacket.OpenPacketDialog;
import com.cy8.android.myapplication.message.redPacket.PacketDetailActivity;
import com.cy8.android.myapplication.message.redPacket.SendRedPacketActivity;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.MyLogUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.MsgEventBusBean;
import com.tencent.data.MsgChildData;
import com.tencent.data.MsgData;
import com.tencent.data.MsgPacketChildBean;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.HashMap;
import java.util.Map;

public class ChatTUIActivity extends BaseActivity {
    @BindView(R.id.chat_layout)
    ChatLayout chatLayout;

    /**
     * Shared by all handlers; ModifyGroupName events update its name in place.
     */
    private ChatInfo chatInfo;
    /**
     * Fixed in initUi; it picks the red-packet branch, the dialog mode and which send call the tip
     * message uses.
     */
    private boolean isC2CChat;

    /**
     * The extra key "chatInfo" must match the one initUi reads; starting this activity any other
     * way leaves chatInfo null, and initUi then fails on getType.
     */
    public static void start(Context context, ChatInfo chatInfo) {
        Intent intent = new Intent(context, ChatTUIActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        context.startActivity(intent);
    }

    @Override
    public void initUi() {
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        // type 1 is a one-to-one chat
        isC2CChat = chatInfo.getType() == 1;
        if (isC2CChat) {
            // One-to-one chats get a plain title; groups also get a more button that leads to
            // GroupSettingActivity.
            base_title.setDefalutTtitle(chatInfo.getChatName());
        } else {
            base_title.setDefalutTtitle(chatInfo.getChatName(), R.drawable.ic_message_more, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    GroupSettingActivity.start(mActivity, chatInfo);
                }
            });
        }

        // The styling calls and setChatInfo come after initDefault; the kit's own title bar is
        // hidden because base_title already shows the chat name.
        chatLayout.initDefault();
        ///////////////////////////////////////////////自己style
        chatLayout.getTitleBar().setVisibility(View.GONE);
        chatLayout.getMessageLayout().setAvatarRadius(5);
        chatLayout.getMessageLayout().setRightChatContentFontColor(getResources().getColor(R.color.white));
        // Avatar size is given as width and height, here 40 by 40.
        chatLayout.getMessageLayout().setAvatarSize(new int[]{40, 40});

        chatLayout.setChatInfo(chatInfo);
        // The extra entry in the input "more" panel opens SendRedPacketActivity for this same
        // chat.
        InputMoreActionUnit action = new InputMoreActionUnit();
        action.setIconResId(R.drawable.ic_more_red_packet);
        action.setTitleId(R.string.red_packet);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendRedPacketActivity.start(mActivity, chatInfo);
            }
        });
        chatLayout.getInputLayout().addAction(action);

        chatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                Log.e(TAG, "----------------------onMessageLongClick");
                chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                Log.e(TAG, "----------------------onUserIconClick");
            }

            @Override
            public void onCustomClick(View view, int position, MessageInfo messageInfo) {
                Log.e(TAG, "----------------------onCustomClick");
                // Only messages whose extra is a MsgData are handled; other extras, and types with
                // no case below, do nothing on tap.
                if (messageInfo.getExtra() instanceof MsgData) {
                    MsgData msg = (MsgData) messageInfo.getExtra();
                    MsgChildData data = msg.data;
                    switch (msg.type) {
                        case 20100:// video
                            H5VideoDetailActivity.starter(mActivity, data.video.id + "");
                            break;
                        case 20101:// goods
                            GoodsDetailActivity.start(mActivity, data.goods.id, "");
                            break;
                        case 20102:// shop window goods
                            WindowGoodsDetailActivity.start(mActivity, data.shop_goods.spu.id, "");
                            break;
                        case 20103:// seckill goods
                            SecGoodsDetailActivity.start(mActivity, data.seckill_goods.sku_id, data.seckill_goods.tb_id, "");
                            break;
                        case 20104:// shop
                            WindowStoreActivity.start(mActivity, data.shop.user_id);
                            break;
                        case 20105:// red packet
                            MyLogUtils.e("getLoginUser():" + V2TIMManager.getInstance().getLoginUser());
                            MyLogUtils.e("sendUserId:" + data.user.im_user_id);
                            // In a one-to-one chat, the user's own packet with a non-zero custom
                            // int goes straight to the details screen as sender; every other case
                            // asks the server first through packetDetails.
                            if (isC2CChat) {
                                if (messageInfo.isSelf() && messageInfo.getCustomInt() != 0) {
                                    PacketDetailActivity.start(mActivity, true, data.red_packet.id, chatInfo.getType());
                                } else {
                                    packetDetails(data.red_packet.id, messageInfo, position);
                                }
                            } else {
                                // In a group, custom int -1 or 1 opens the dialog at once from the
                                // message's own data, with the sender copied in and the custom int
                                // used as status. 0 asks the server, 2 opens the details screen,
                                // and any other value does nothing.
                                if (messageInfo.getCustomInt() == -1 || messageInfo.getCustomInt() == 1) {
                                    data.red_packet.user = data.user;
                                    data.red_packet.status = messageInfo.getCustomInt();
                                    showDialog(data.red_packet, messageInfo, position);
                                } else if (messageInfo.getCustomInt() == 0) {
                                    packetDetails(data.red_packet.id, messageInfo, position);
                                } else {
                                    if (messageInfo.getCustomInt() == 2) {
                                        PacketDetailActivity.start(mActivity, false, data.red_packet.id, chatInfo.getType());
                                    }
                                }
                            }
                            break;
                        case 20108:// auction goods
                            AuctionGoodsDetailActivity.start(mActivity, data.seckill_goods.id);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Fetches the packet by id, sent as red_packet_id, behind the RxHelper request dialog. The
     * result is written into the message's custom int and its row is refreshed, so later taps in
     * onCustomClick can take the shorter paths without a request.
     */
    private void packetDetails(int id, MessageInfo messageInfo, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("red_packet_id", id);
        RetrofitClient.createApi(ApiStore.class)
                .packetDetails(params)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<PacketDetailBean>(rxManager) {
                    @Override
                    protected void onSuccess(PacketDetailBean result) {
                        if (messageInfo.isSelf() && isC2CChat) {
                            // own packet in a one-to-one chat: refresh its state and open the details
                            if (result.red_packet.status == -1) {
                                // Server status -1 is stored as it is, but status 1 is stored as
                                // 2; the details screen opens whatever the status was.
                                messageInfo.setCustomInt(result.red_packet.status);
                                chatLayout.getMessageLayout().getAdapter().notifyItemChanged(position, messageInfo);
                            } else if (result.red_packet.status == 1) {
                                messageInfo.setCustomInt(2);
                                chatLayout.getMessageLayout().getAdapter().notifyItemChanged(position, messageInfo);
                            }
                            PacketDetailActivity.start(mActivity, true, result.red_packet.id, chatInfo.getType());
                        } else {
                            // When is_grab is set the row is marked 2, so in a group chat the next
                            // tap opens the details screen directly.
                            if (result.is_grab) {
                                messageInfo.setCustomInt(2);
                                chatLayout.getMessageLayout().getAdapter().notifyItemChanged(position, messageInfo);
                                PacketDetailActivity.start(mActivity, false, id, chatInfo.getType());
                            } else {
                                // Status -1 or 1 is cached before the dialog opens; in a group
                                // chat, for example, a cached 1 makes the next tap open the dialog
                                // without a server call.
                                if (result.red_packet.status == -1 || result.red_packet.status == 1) {
                                    messageInfo.setCustomInt(result.red_packet.status);
                                    chatLayout.getMessageLayout().getAdapter().notifyItemChanged(position, messageInfo);
                                }
                                showDialog(result.red_packet, messageInfo, position);
                            }
                        }
                    }
                });
    }

    /**
     * Whatever status the dialog reports is stored in the custom int and the row is refreshed.
     * Only status 2 also opens the details screen, records the remaining count and sends the grab
     * tip.
     */
    private void showDialog(MsgPacketChildBean red_packet, MessageInfo messageInfo, int position) {
        OpenPacketDialog dialog = new OpenPacketDialog(mActivity, red_packet, isC2CChat);
        dialog.setOpenClick((status, remain_num) -> {
            messageInfo.setCustomInt(status);
            chatLayout.getMessageLayout().getAdapter().notifyItemChanged(position, messageInfo);
            if (status == 2) {
                PacketDetailActivity.start(mActivity, false, red_packet.id, chatInfo.getType());
                // overridePendingTransition right after starting the activity applies the packet
                // animations to that transition.
                mActivity.overridePendingTransition(R.anim.alpha_packet_in, R.anim.alpha_packet_out);
                // The count is copied onto red_packet before sendGrabTipMessage because
                // getPacketTip reads it from there.
                red_packet.remain_num = remain_num;
                sendGrabTipMessage(red_packet);
            }
        });
        dialog.show();
    }

    /**
     * Serializes, with Gson, the tip built by IMTools.getPacketTip from the sender's
     * "user:"-prefixed id, the sender's name, the remaining count and the chat type.
     * red_packet.user and remain_num are dereferenced, so both must be non-null.
     */
    private String getPacketTip(MsgPacketChildBean red_packet) {
        Gson gson = new Gson();
        String localUserID = "user:" + red_packet.user_id;
        String jsonObject = gson.toJson(IMTools.getPacketTip(localUserID, red_packet.user.name, red_packet.remain_num.intValue(), chatInfo.getType()));
        return jsonObject;
    }

    /**
     * Sends the tip as a custom message to the peer or group id in chatInfo, choosing the call by
     * isC2CChat. On success chatInfo is applied to the layout again; on error nothing happens.
     */
    private void sendGrabTipMessage(MsgPacketChildBean red_packet) {
        if (isC2CChat) {
            IMTools.sendC2CCustomMessage(getPacketTip(red_packet).getBytes(), chatInfo.getId(), new IMTools.MsgCallBack() {
                @Override
                public void onSuccess(V2TIMMessage msg) {
                    chatLayout.setChatInfo(chatInfo);
                }

                @Override
                public void onError(int code, String desc) {

                }
            });
        } else {
            IMTools.sendGroupCustomMsg(getPacketTip(red_packet).getBytes(), chatInfo.getId(), new IMTools.MsgCallBack() {
                @Override
                public void onSuccess(V2TIMMessage msg) {
                    chatLayout.setChatInfo(chatInfo);
                }

                @Override
                public void onError(int code, String desc) {

                }
            });
        }
    }

    @Override
    public void initImmersionBar() {
        // fl_bar serves as the status bar spacer, and keyboardEnable lets ImmersionBar adjust the
        // layout when the soft keyboard opens.
        ImmersionBar.with(this)
                .statusBarDarkFont(setStatusbarGrey())
                .statusBarView(fl_bar)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_chat_tui;
    }

    /**
     * QuitGroup and DismissGroup close the screen, InviteGroup applies chatInfo to the layout
     * again, and other events only reach the base class.
     */
    @Override
    public void onEvent(EventBusBean eventBusBean) {
        super.onEvent(eventBusBean);
        if (eventBusBean instanceof MsgEventBusBean.ModifyGroupName) {
            MsgEventBusBean.ModifyGroupName event = (MsgEventBusBean.ModifyGroupName) eventBusBean;
            // The new name is also stored in chatInfo, so GroupSettingActivity, opened from the
            // rebuilt title, receives it.
            chatInfo.setChatName(event.name);
            base_title.setDefalutTtitle(event.name, R.drawable.ic_message_more, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    GroupSettingActivity.start(mActivity, chatInfo);
                }
            });
        } else if (eventBusBean instanceof KSEventBusBean.QuitGroup) {
            finish();
        } else if (eventBusBean instanceof KSEventBusBean.DismissGroup) {
            finish();
        } else if (eventBusBean instanceof KSEventBusBean.InviteGroup) {
            chatLayout.setChatInfo(chatInfo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before view binding has set chatLayout.
        if (chatLayout != null) {
            chatLayout.exitChat();
        }
    }
}
