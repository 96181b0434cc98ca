/*
 * Runs a picker for friends or group members in one of three modes, chosen by the chatInfo and
 * type extras. With no chatInfo, the selected friends are sent to the backend to create a new
 * group, and the new group chat is opened. With chatInfo and type 0, the friend list is shown
 * alongside the current members, and the picks are added to that group. With chatInfo and any
 * other type, the group's own members are listed, and the picks are removed from it. Each
 * selection callback updates friendIds and selectMemberList together, and the finish button posts
 * those ids to the endpoint for the mode. On success a custom tip message goes to the group, and
 * the screen closes.
 */
package com.cy8.android.myapplication.message;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.message.data.CreateGroupBean;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.MyLogUtils;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.modules.message.MessageCustom;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ContactListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.contact_layout)
    ContactLayout contactLayout;

    private ChatInfo chatInfo;
    /**
     * friendIds and selectMemberList are kept in step, so the id at index i belongs to the bean at
     * index i; the removal loop in the selection listener depends on this.
     */
    private List<String> friendIds = new ArrayList<>();
    /**
     * Filled only in add mode, either from the launch extra or from one fetched page of members.
     */
    private List<ContactItemBean> groupMemberList;
    private List<ContactItemBean> selectMemberList = new ArrayList<>();
    /**
     * Holds 0 for add mode; any other value, including the -1 default for a missing extra, takes
     * the removal path whenever chatInfo is set.
     */
    private int type;

    /**
     * The member list travels as a Serializable extra and is later cast back to ArrayList, so
     * callers in add mode should pass an ArrayList or null.
     */
    public static void start(Context context, ChatInfo chatInfo, int mType, List<ContactItemBean> groupMemberList) {
        Intent intent = new Intent(context, ContactListActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.putExtra("type", mType);
        intent.putExtra("groupMemberList", (Serializable) groupMemberList);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_contact_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUi() {
        // The extras are read here rather than in initData, which does nothing, so every branch
        // below already sees chatInfo and type.
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        type = getIntent().getIntExtra("type", -1);

        base_title.setVisibility(View.GONE);
        contactLayout.getTitleBar().setVisibility(View.GONE);

        contactLayout.getContactListView().setViewSearchVisibility(View.VISIBLE);

        // A type other than 0 or 1 leaves the layout's own title text in place.
        if (type == 0) {
            tv_title.setText("添加群成员");
        } else if (type == 1) {
            tv_title.setText("删除群成员");
        }
        if (chatInfo != null) {
            if (type == 0) {
                groupMemberList = (ArrayList<ContactItemBean>) getIntent().getSerializableExtra("groupMemberList");
                contactLayout.initDefault(1);
                // When no members were passed, one request with seq 0 is made, and only the page
                // it returns is converted and handed to the list view.
                if (groupMemberList != null) {
                    contactLayout.getContactListView().setGroupMembers(groupMemberList);
                } else {
                    //获取群成员基本信息
                    V2TIMManager.getGroupManager().getGroupMemberList(chatInfo.getId(),
                            V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0,
                            new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                                @Override
                                public void onError(int code, String desc) {
                                    // A failed member fetch is only logged, so the list is shown
                                    // without any existing members.
                                    MyLogUtils.e("1111", "onError code:" + code + "|desc: " + desc);
                                }

                                @Override
                                public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                                    List<V2TIMGroupMemberFullInfo> memberList = new ArrayList<>();
                                    for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                                        memberList.add(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i));
                                    }
                                    List<ContactItemBean> list = new ArrayList<>();

                                    for (V2TIMGroupMemberFullInfo entry : memberList) {
                                        ContactItemBean bean = new ContactItemBean();
                                        list.add(bean.covertTIMGroupMemberFullInfo(entry));
                                    }
                                    contactLayout.getContactListView().setGroupMembers(list);
                                }
                            });
                }

            } else {
                // The group id is given to the list view before initDefault(5), so that mode
                // builds its list from this group.
                contactLayout.getContactListView().setGroupId(chatInfo.getId());
                contactLayout.initDefault(5);
            }
        } else {
            // No chatInfo means group creation, which uses the same initDefault(1) friend list as
            // add mode.
            contactLayout.initDefault(1);
        }

        contactLayout.getContactListView().setOnSelectChangeListener(new ContactListView.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean bean, boolean isSelected) {
                Log.e(TAG, "回调ID:" + bean.getId());
                // A selection appends to both lists, which keeps their indices aligned.
                if (isSelected) {
                    friendIds.add(bean.getId());
                    selectMemberList.add(bean);
                } else {
                    // On deselection the matching id is located, and the same index is removed
                    // from both lists.
                    for (int i = 0; i < friendIds.size(); i++) {
                        if (bean.getId().equals(friendIds.get(i))) {
                            friendIds.remove(i);
                            selectMemberList.remove(i);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The search field's soft keyboard is hidden before the screen closes.
                DeviceUtils.hideSoftKeyboard(mActivity, contactLayout.getContactListView().getEt_search());
                finish();
            }
        });
        tv_finish.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With nothing selected, a hint suited to the mode is shown and no request is
                // made.
                if (friendIds.size() < 1) {
                    if (chatInfo != null) {
                        if (type == 0) {
                            showMessage("请选择需要添加的好友");
                        } else {
                            showMessage("请选择需要退出群聊的好友");
                        }
                    } else {
                        showMessage("请选择加入群聊的好友");
                    }
                    return;
                }
                // This uses the same mode test as initUi: chatInfo set with type 0 adds, chatInfo
                // set otherwise removes, and no chatInfo creates.
                if (chatInfo != null) {
                    if (type == 0) {
                        addGroupUser(friendIds);
                    } else {
                        kickedGroup(friendIds);
                    }
                } else {
                    createGroup(friendIds);
                }
            }
        });
    }

    /**
     * Posts the selected ids as im_user_ids. The group name and im_group_id are read from the
     * CreateGroupBean in the success callback.
     */
    private void createGroup(List<String> friendIds) {
        Map<String, Object> body = new HashMap<>();
        body.put("im_user_ids", friendIds);
        RetrofitClient.createApi(ApiStore.class).createGroup(body)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<CreateGroupBean>(rxManager) {
                    @Override
                    protected void onSuccess(CreateGroupBean data) {
                        // The creation tip is a JSON MessageCustom tagged "group_create", with the
                        // logged-in user as operator and their stored name.
                        Gson gson = new Gson();
                        MessageCustom custom = new MessageCustom();
                        custom.version = TUIKitConstants.version;
                        custom.businessID = "group_create";
                        custom.opUser = V2TIMManager.getInstance().getLoginUser();
                        custom.opUserName = KsstoreSp.getUserBean().getName();
                        custom.content = TUIKit.getAppContext().getString(R.string.create_group);
                        V2TIMMessage v2TIMMessage = MessageInfoUtil.buildGroupCustomMessage(gson.toJson(custom));
                        try {
                            // Holds the callback thread for 200 ms before the tip is sent to the
                            // new group.
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // The tip is sent without waiting for its result, and a failure is only
                        // logged, so the chat below opens either way.
                        GroupChatManagerKit.sendTipsMessage(data.im_group_id, v2TIMMessage, new IUIKitCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                TUIKitLog.e(TAG, "sendTipsMessage failed, code: " + errCode + "|desc: " + errMsg);
                            }
                        });

                        // The chat is opened as a group conversation, using the name and
                        // im_group_id from the response, and this picker is then closed.
                        ChatInfo info = new ChatInfo();
                        info.setChatName(data.name);
                        info.setType(V2TIMConversation.V2TIM_GROUP);
                        info.setId(data.im_group_id);
                        ChatTUIActivity.start(mActivity, info);
                        finish();
                    }
                });
    }

    /**
     * The request carries the selected ids and the current group's id; the invite tip is sent only
     * after the server reports success.
     */
    private void addGroupUser(List<String> friendIds) {
        Map<String, Object> body = new HashMap<>();
        body.put("im_user_ids", friendIds);
        body.put("im_group_id", chatInfo.getId());
        RetrofitClient.createApi(ApiStore.class).addGroupUser(body)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        sendTipMessage("group_invite");
                    }
                });
    }

    /**
     * The request has the same shape as the add request, but a successful removal sends a
     * "group_kicked" tip instead.
     */
    private void kickedGroup(List<String> friendIds) {
        Map<String, Object> body = new HashMap<>();
        body.put("im_user_ids", friendIds);
        body.put("im_group_id", chatInfo.getId());
        RetrofitClient.createApi(ApiStore.class).kickedGroup(body)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object data) {
                        sendTipMessage("group_kicked");
                    }
                });
    }

    /**
     * The type becomes the tip's businessID. "group_invite" gets the invite text and any other
     * value gets the removal text. selectMemberList is embedded in the JSON, so receivers see
     * which members were affected.
     */
    private void sendTipMessage(String type) {
        Gson gson = new Gson();
        MessageCustom custom = new MessageCustom();
        custom.version = TUIKitConstants.version;
        custom.businessID = type;
        custom.opUser = V2TIMManager.getInstance().getLoginUser();
        custom.opUserName = KsstoreSp.getUserBean().getName();
        if (type.equals("group_invite")) {
            custom.content = TUIKit.getAppContext().getString(R.string.invite_joined_group);
        } else {
            custom.content = TUIKit.getAppContext().getString(R.string.kick_group_tip);
        }
        custom.memberList = selectMemberList;
        V2TIMMessage v2TIMMessage = MessageInfoUtil.buildGroupCustomMessage(gson.toJson(custom));
        // The tip is sent to the current group. The code below does not wait for its callback, so
        // the events fire and the screen closes even if the send fails.
        GroupChatManagerKit.sendTipsMessage(chatInfo.getId(), v2TIMMessage, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                TUIKitLog.e(TAG, "sendTipsMessage failed, code: " + errCode + "|desc: " + errMsg);
            }
        });
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Two events are posted on the default EventBus so that any subscribed screens can reload
        // the member list and react to the invite.
        EventBus.getDefault().post(new KSEventBusBean.RefreshGroupMember());
        EventBus.getDefault().post(new KSEventBusBean.InviteGroup());

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
