package com.cy8.android.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.login.LoginWithRegisterActivity;

/**
 * 启动页: 先取应用配置(各页面读的开关、图片地址前缀), 再按登录状态进首页或登录/注册页
 */
public class LauncherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RetrofitClient.createApi(ApiStore.class).getApiConfig()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ApiConfig>(null) {
                    @Override
                    protected void onSuccess(ApiConfig config) {
                        if (config != null) {
                            DefalutSp.putQnUrl(config.getCdn_domain() + "/");
                            KsstoreSp.saveConfig(config);
                        }
                    }

                    @Override
                    public void onComplete() {
                        startActivity(new Intent(LauncherActivity.this, DefalutSp.getIsLogin() ? MainActivity.class : LoginWithRegisterActivity.class));
                        finish();
                    }
                });
    }
}
