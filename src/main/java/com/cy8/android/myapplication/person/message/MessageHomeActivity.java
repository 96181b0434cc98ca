/*
 * Message centre screen. It sets the title and, in initUi, adds one MessageFragment to
 * R.id.fl_container. The container check skips the add when a fragment is already there, as after
 * a restore, so the page never holds two.
 */
package com.cy8.android.myapplication.person.message;

import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;

/**
 * 消息中心: 放一个 MessageFragment(粉丝、获赞、评论、系统消息、系统公告五类)
 */
public class MessageHomeActivity extends BaseActivity {
    @Override
    public int getContentLayout() {
        return R.layout.activity_message_home;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("消息");
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new MessageFragment()).commitNow();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
