/*
 * Shows another user's home page by hosting a PersonFragment. toUserDetailActivity puts the user
 * id into the Intent as "userId", and initUi reads it back, hides the base title and adds the
 * fragment to R.id.fl_content.
 */
package com.cy8.android.myapplication.person;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.base.core.FragmentUtils;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;

/**
 * 其他用户的主页, 内容为该用户的 PersonFragment
 */
public class UserDetailActivity extends BaseActivity {

    public static void toUserDetailActivity(Context context, int userId) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return 0;
    }

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        // If the extra is missing, userId is 0. Both false flags are passed to
        // PersonFragment.getInstance unchanged.
        FragmentUtils.addFragment(getSupportFragmentManager(),
                PersonFragment.getInstance(false, getIntent().getIntExtra("userId", 0), false), R.id.fl_content);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
