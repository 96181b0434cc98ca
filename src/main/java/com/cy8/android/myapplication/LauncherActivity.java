package com.cy8.android.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.base.core.config.DefalutSp;
import com.cy8.android.myapplication.login.LoginWithRegisterActivity;

/**
 * 启动页: 已登录进首页, 未登录进登录/注册页
 */
public class LauncherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, DefalutSp.getIsLogin() ? MainActivity.class : LoginWithRegisterActivity.class));
        finish();
    }
}
