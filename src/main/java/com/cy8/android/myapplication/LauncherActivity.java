/*
 * Runs the startup requests strictly one after another, each started from the previous observer's
 * onComplete, so routing happens only after both configs have been stored. The login flag is read
 * twice: once to decide whether to fetch the user, and again when choosing the next page.
 */
package com.cy8.android.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.bean.ApiInfoTxtBean;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.login.LoginWithRegisterActivity;

/**
 * 启动页: 先取应用配置(各页面读的开关、图片地址前缀)和文案配置(用户协议、关于我们), 已登录的再取用户信息, 然后按登录状态进首页或登录/注册页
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
                            // A null config writes nothing. Otherwise the CDN domain gets a
                            // trailing slash so it can serve directly as the image URL prefix; for
                            // example, domain d is stored as d/.
                            DefalutSp.putQnUrl(config.getCdn_domain() + "/");
                            KsstoreSp.saveConfig(config);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Chained here rather than run in parallel, so routing waits for both
                        // config requests.
                        getApiConfigTxtInfo();
                    }
                });
    }

    private void getApiConfigTxtInfo() {
        RetrofitClient.createApi(ApiStore.class).getApiConfigTxtInfo()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<ApiInfoTxtBean>(null) {
                    @Override
                    protected void onSuccess(ApiInfoTxtBean data) {
                        KsstoreSp.saveConfigTxt(data);
                    }

                    @Override
                    public void onComplete() {
                        // Routing runs inside the user-info callback, so route() sees the login
                        // flag as updated by that fetch.
                        if (DefalutSp.getIsLogin()) CommonContrl.getUserInfo(null, user -> route());
                        else route();
                    }
                });
    }

    //登录失效时 getUserInfo 已清掉登录状态
    private void route() {
        startActivity(new Intent(this, DefalutSp.getIsLogin() ? MainActivity.class : LoginWithRegisterActivity.class));
        // Finishing removes the launcher, so pressing Back on the next page does not return to it.
        finish();
    }
}
