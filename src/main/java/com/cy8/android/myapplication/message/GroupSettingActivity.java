/*
 * Shows the settings page for one group chat: its name, a grid of up to eight member tiles plus
 * action tiles, and buttons to see all members, rename, report, and leave or dissolve the group.
 * initData reads the ChatInfo passed by start. loadGroupMembers then fetches the members from the
 * IM group manager, works out whether the current user owns the group and fills the adapter. The
 * isGroupLeader flag it sets is read by the grid's remove tile, the exit button's action and
 * prompt, and the rename check, so all of these depend on a member load having succeeded. A
 * RefreshGroupMember bus event runs the load again.
 */
package com.cy8.android.myapplication.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.config.EventBusBean;
import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.live.tools.IMTools;
import com.cy8.android.myapplication.mall.settlement.CommonTipDialog;
import com.cy8.android.myapplication.message.adapter.GroupMemberAdapter;
import com.cy8.android.myapplication.person.dialog.NichenDialog;
import com.example.common.utils.GridDecoration;
import com.example.common.widgets.FastGridLayoutManager;
import com.example.common.widgets.NoDoubleClickListener;
import com.tencent.MsgEventBusBean;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupSettingActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;
    @BindView(R.id.tv_exit_group)
    TextView tv_exit_group;

    @BindView(R.id.view_report)
    RelativeLayout view_report;

    /**
     * Holds the full converted member list, kept apart from the adapter's trimmed list so that the
     * add flow receives every member and not just the eight shown.
     */
    private GroupMemberAdapter mAdapter;
    private List<ContactItemBean> mData = new ArrayList<>();
    ChatInfo chatInfo;
    /**
     * Stays false until a member load finds the current user with the owner role, so until then
     * the page behaves as it does for an ordinary member.
     */
    boolean isGroupLeader = false;

    /**
     * The ChatInfo is stored as a serializable extra under "chatInfo", the key initData reads
     * back, so the two must change together.
     */
    public static void start(Context context, ChatInfo info) {
        Intent intent = new Intent(context, GroupSettingActivity.class);
        intent.putExtra("chatInfo", info);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_group_setting;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("群设置");
        mAdapter = new GroupMemberAdapter();
        // Five columns match the five-span decoration on the next line; eight members plus both
        // action tiles fill exactly two rows.
        recycler_view.setLayoutManager(new FastGridLayoutManager(mActivity, 5));
        recycler_view.addItemDecoration(new GridDecoration(false, 0, 5));
        recycler_view.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        // There is no null check, so launching without a "chatInfo" extra fails on the next line;
        // callers should go through start.
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        tv_group_name.setText(chatInfo.getChatName());
        loadGroupMembers();
    }

    private void loadGroupMembers() {
        // The call runs asynchronously, and the callback clears mData and rebuilds the grid from
        // scratch, so a repeated load replaces the list rather than appending to it.
        V2TIMManager.getGroupManager().getGroupMemberList(chatInfo.getId(), 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onError(int code, String desc) {
                // On failure only a log line is written; the grid keeps what it showed before and
                // isGroupLeader keeps its old value.
                TUIKitLog.e(TAG, "loadGroupMembers failed, code: " + code + "|desc: " + desc);
            }

            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                mData.clear();
                List<V2TIMGroupMemberFullInfo> memberList = new ArrayList<>();
                for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                    memberList.add(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i));
                }
                // Ownership is decided by matching each member against the IM id of the stored
                // logged-in user.
                String im_user_id = KsstoreSp.getUserBean().getIm_user_id();
                for (V2TIMGroupMemberFullInfo member : memberList) {
                    // role 400: group owner
                    if (member.getUserID().equals(im_user_id) && member.getRole() == 400) {
                        isGroupLeader = true;
                    }
                    ContactItemBean contactItemBean = new ContactItemBean();
                    mData.add(contactItemBean.covertTIMGroupMemberFullInfo(member));
                }
                List<ContactItemBean> adapterData = new ArrayList<>();
                // Only the first eight members are shown: 12 members give 8 tiles, while 3 members
                // give 3.
                if (mData.size() > 8) {
                    adapterData.addAll(mData.subList(0, 8));
                } else {
                    adapterData.addAll(mData);
                }
                // Id "-1" marks the add tile, which the click listener sends to
                // ContactListActivity in mode 0; it is always appended, so the grid is never
                // empty.
                ContactItemBean addBean = new ContactItemBean();
                addBean.setId("-1");
                adapterData.add(addBean);
                if (isGroupLeader) {
                    // Id "-2" marks the remove tile, which only the owner gets: an owner with 12
                    // members sees 8 + 2 = 10 items, an ordinary member sees 8 + 1 = 9.
                    ContactItemBean delBean = new ContactItemBean();
                    delBean.setId("-2");
                    adapterData.add(delBean);
                } else {
                    tv_exit_group.setText("退出群组");
                }
                mAdapter.setNewData(adapterData);
            }
        });
    }

    @Override
    public void initListener() {
        // Member tiles carry real ids and fall through both checks, so tapping a member does
        // nothing here.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ContactItemBean item = mAdapter.getItem(position);
            if (item.getId().equals("-1")) {
                // Mode 0 receives the full member list so the next screen can see who is already
                // in the group, while mode 1 receives null.
                ContactListActivity.start(mActivity, chatInfo, 0, mData);
            } else if (item.getId().equals("-2")) {
                ContactListActivity.start(mActivity, chatInfo, 1, null);
            }
        });
        tv_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                GroupMemberListActivity.start(mActivity, chatInfo);
            }
        });
        tv_exit_group.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonTipDialog dialog = new CommonTipDialog(mActivity);
                dialog.setOnClick(() -> {
                    // Whether to dissolve or quit is decided when the user confirms, not when the
                    // dialog opens.
                    if (isGroupLeader) {
                        IMTools.dismissGroup(chatInfo.getId(), new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                showMessage("解散成功");
                                // On success the local conversation is deleted and a bus event is
                                // posted before the page closes, so other screens can drop the
                                // group; on failure the page stays open with a message.
                                ConversationManagerKit.getInstance().deleteConversation(chatInfo.getId(), true);
                                EventBus.getDefault().post(new KSEventBusBean.DismissGroup());
                                finish();
                            }

                            @Override
                            public void onError(int code, String desc) {
                                showMessage("解散失败");
                            }
                        });
                    } else {
                        IMTools.quitGroup(chatInfo.getId(), new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                showMessage("退出成功");
                                ConversationManagerKit.getInstance().deleteConversation(chatInfo.getId(), true);
                                EventBus.getDefault().post(new KSEventBusBean.QuitGroup());
                                finish();
                            }

                            @Override
                            public void onError(int code, String desc) {
                                showMessage("退出失败");
                            }
                        });
                    }
                });
                dialog.show();
                // The prompt is chosen by the same flag as the confirm action, so the text always
                // matches what confirming will do.
                if (isGroupLeader) {
                    dialog.setInfoTxt("确定解散该群组吗？");
                } else {
                    dialog.setInfoTxt("确定退出该群组吗？");
                }
                dialog.setGiveUpTxt("取消");
                dialog.setContinueTxt("确定");
            }
        });
        tv_group_name.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The owner check relies on a finished member load, so before one completes every
                // user is refused.
                if (!isGroupLeader) {
                    showMessage("只有群主可修改群昵称");
                } else {
                    NichenDialog mNichenDialog = new NichenDialog(mActivity);
                    mNichenDialog.show();
                    mNichenDialog.setEtHint("请输入群昵称");
                    mNichenDialog.setTitleTxt("修改群昵称");
                    mNichenDialog.setLister(new BaseCallback<String>() {
                        @Override
                        public void response(String object) {
                            // A fresh info object holding only the group ID and the typed name is
                            // sent to the server.
                            V2TIMGroupInfo groupInfo = new V2TIMGroupInfo();
                            groupInfo.setGroupID(chatInfo.getId());
                            groupInfo.setGroupName(object);
                            V2TIMManager.getGroupManager().setGroupInfo(groupInfo, new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                    // The label changes only after the server accepts the new
                                    // name; the open chat's title follows.
                                    tv_group_name.setText(object);
                                    EventBus.getDefault().post(new MsgEventBusBean.ModifyGroupName(object));
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    showMessage("修改失败");
                                }
                            });
                        }
                    });
                }
            }
        });

        /**
         * 举报
         */
        view_report.setOnClickListener(v -> {
            CommonTipDialog dialog = new CommonTipDialog(mActivity);
            dialog.setOnClick(() -> showMessage("举报成功"));
            dialog.show();
            dialog.setInfoTxt("确定举报该群组吗？");
            dialog.setGiveUpTxt("取消");
            dialog.setContinueTxt("确定");
        });
    }

    @Override
    public void onEvent(EventBusBean event) {
        super.onEvent(event);
        // Any other event type is handled only by the base class.
        if (event instanceof KSEventBusBean.RefreshGroupMember) {
            loadGroupMembers();
        }
    }

}
