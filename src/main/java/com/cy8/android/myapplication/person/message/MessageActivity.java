/*
 * Reuses MessageNoticeActivity for two types. "message" hides the list and shows a ChatTUIFragment
 * in R.id.fl_container; any other type keeps the paged notice list. getAdapter is used for the
 * swap because the parent sets type inside it. loadListData then ends loading at once for
 * "message", so no notice request is sent.
 */
package com.cy8.android.myapplication.person.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.message.ChatTUIFragment;

/**
 * "message"(系统消息): 会话列表(ChatTUIFragment); "system"(系统公告): 通知列表
 */
public class MessageActivity extends MessageNoticeActivity {

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("type", type);
        // "message" gets the first title; any other value, null included, gets the second.
        intent.putExtra("title", "message".equals(type) ? "系统消息" : "系统公告");
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_message;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The super call sets type from the Intent, so the check below must come after it.
        BaseQuickAdapter adapter = super.getAdapter();
        if ("message".equals(type)) {
            refreshLayout.setVisibility(View.GONE);
            findViewById(R.id.fl_container).setVisibility(View.VISIBLE);
            // Adds the fragment only when the container is empty, for example when a restored one
            // is already there, so two are never stacked.
            if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new ChatTUIFragment()).commitNow();
            }
        }
        return adapter;
    }

    @Override
    public void loadListData() {
        if ("message".equals(type)) {
            // Stops the refresh and load states without fetching, because the list is hidden for
            // this type.
            finishLoad();
            return;
        }
        super.loadListData();
    }
}
