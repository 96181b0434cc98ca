/*
 * Lists a group's members page by page inside BaseListActivity. getAdapter reads the group from
 * the intent and creates the adapter. loadListData asks the IM SDK for one page, starting at seq 0
 * on a refresh and at the stored nextSeq otherwise. Each page is converted to ContactItemBean and
 * appended to mData, and the list stops loading more once the SDK reports a nextSeq of 0.
 */
package com.cy8.android.myapplication.message;

import android.content.Context;
import android.content.Intent;

import com.base.core.ui.BaseListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.message.adapter.GroupMemberVerticalAdapter;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberListActivity extends BaseListActivity {
    private GroupMemberVerticalAdapter mAdapter;
    /**
     * This holds every page loaded so far, and the adapter is always given this same list.
     */
    private List<ContactItemBean> mData = new ArrayList<>();
    private ChatInfo chatInfo;
    // The SDK's seq of the next page of members; 0 when the last page has come.
    private long nextSeq;

    public static void start(Context context, ChatInfo chatInfo) {
        Intent intent = new Intent(context, GroupMemberListActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        context.startActivity(intent);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The group is read here, so loadListData's use of chatInfo relies on getAdapter having
        // run first.
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        titlebar.setDefalutTtitle("群组成员");
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mAdapter = new GroupMemberVerticalAdapter();
        return mAdapter;
    }

    @Override
    public void loadListData() {
        //获取群成员基本信息
        V2TIMManager.getGroupManager().getGroupMemberList(chatInfo.getId(),
                V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, isRefresh ? 0 : nextSeq,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onError(int code, String desc) {
                        // A failed page is only logged; mData and nextSeq stay as they were.
                        TUIKitLog.e(TAG, "loadGroupMembers failed, code: " + code + "|desc: " + desc);                    }

                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                        // Cleared on a refresh so that a reload replaces the list; a later page is
                        // appended.
                        if (isRefresh) mData.clear();
                        // nextSeq is stored before conversion, so the next load-more request
                        // continues from this page; for example, a page that returns a nextSeq of
                        // 0 ends the list below.
                        nextSeq = v2TIMGroupMemberInfoResult.getNextSeq();
                        List<V2TIMGroupMemberFullInfo> memberList = new ArrayList<>();
                        for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                            memberList.add(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i));
                        }
                        for (V2TIMGroupMemberFullInfo entry : memberList) {
                            // Each SDK member is converted to a ContactItemBean, which is the bean
                            // type the adapter displays.
                            ContactItemBean bean = new ContactItemBean();
                            mData.add(bean.covertTIMGroupMemberFullInfo(entry));
                        }
                        mAdapter.setNewData(mData);
                        // The raw SDK list is passed, so end-of-list is judged from the member
                        // count, or from a nextSeq of 0.
                        setEnd(v2TIMGroupMemberInfoResult.getMemberInfoList());
                        if (nextSeq == 0) refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });

    }
}
