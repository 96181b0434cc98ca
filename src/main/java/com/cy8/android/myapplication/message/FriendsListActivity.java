/*
 * Shows the user's friends in the shared contact layout, with the outer title bar, the layout's
 * own title bar and the finish button hidden. Tapping a friend builds a one-to-one ChatInfo and
 * opens the chat screen; the back button closes this screen.
 */
package com.cy8.android.myapplication.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;
import com.example.common.tool.NoDoubleClickListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;

public class FriendsListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.contact_layout)
    ContactLayout contactLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, FriendsListActivity.class);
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
        tv_title.setText("我的好友");
        // The finish button is hidden, because this screen only browses friends and selects
        // nothing.
        tv_finish.setVisibility(View.GONE);
        base_title.setVisibility(View.GONE);
        contactLayout.getTitleBar().setVisibility(View.GONE);

        // This is the same initDefault(1) friend list mode that ContactListActivity uses for
        // adding members and creating groups.
        contactLayout.initDefault(1);

        contactLayout.getContactListView().setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {
                // The chat is keyed by the contact's id and titled with the nickname, as a C2C
                // conversation.
                ChatInfo info = new ChatInfo();
                info.setChatName(contact.getNickname());
                info.setType(V2TIMConversation.V2TIM_C2C);
                info.setId(contact.getId());
                ChatTUIActivity.start(mActivity, info);
            }
        });
    }

    @Override
    public void initListener() {
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        // The finish button is hidden, and its listener does nothing.
        tv_finish.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
    }
}
