/*
 * Shared user actions. getUserInfo fetches the profile, caches it and marks the login flag before
 * notifying the listener. upDataUserInfo sends changed fields and caches the returned profile.
 * toKefu opens the service screen. Both network calls run through RxHelper.handleResult and a
 * BaseObserver built with the caller's RxManager.
 */
package com.cy8.android.myapplication.comon.utils;

import android.content.Context;
import android.content.Intent;

import com.base.core.config.DefalutSp;
import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.net.RxManager;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.person.KefuActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 各页面共用的用户操作: 取用户信息(并记下登录)、改用户信息、联系客服
 */
public class CommonContrl {

    public interface UserInfoListener {
        /** 失败时为 null */
        void getUserInfo(UserBean userInfo);
    }

    public static void getUserInfo(RxManager rxManager, UserInfoListener listener) {
        RetrofitClient.createApi(ApiStore.class).getUserInfo()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<UserBean>(rxManager) {
                    @Override
                    protected void onSuccess(UserBean userBean) {
                        // A null body on success still reaches the listener as null, but it is
                        // neither cached nor counted as a login. Listeners therefore see the same
                        // null they get on failure.
                        if (userBean != null) {
                            KsstoreSp.saveUserBean(userBean);
                            // The user is cached and the flag set before the listener runs, so
                            // code in the listener that reads KsstoreSp sees the new user.
                            DefalutSp.putIsLogin(true);
                        }
                        if (listener != null) listener.getUserInfo(userBean);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        // The base observer's failure handling runs first, then the listener
                        // receives null.
                        super.onFailure(msg, code);
                        if (listener != null) listener.getUserInfo(null);
                    }
                });
    }

    //修改成功后保存并回调新的用户信息
    public static void upDataUserInfo(RxManager rxManager, Map<String, ?> map, BaseCallback<UserBean> callback) {
        // The map is copied into a HashMap<String, Object> to match the API's parameter type. A
        // null map throws NullPointerException here.
        RetrofitClient.createApi(ApiStore.class).upDateUserInfo(new HashMap<String, Object>(map))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<UserBean>(rxManager) {
                    @Override
                    protected void onSuccess(UserBean userBean) {
                        if (userBean != null) KsstoreSp.saveUserBean(userBean);
                        if (callback != null) callback.response(userBean);
                    }
                });
    }

    public static void toKefu(Context context) {
        context.startActivity(new Intent(context, KefuActivity.class));
    }
}
