/*
 * Initializes app-wide services once at process start and keeps the Application as a static
 * singleton, returned by getInstance().
 */
package com.cy8.android.myapplication;

import android.app.Application;

import com.base.core.ui.BaseCore;
import com.example.common.bean.ComCore;
import com.hjq.toast.ToastUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 应用入口: 基础模块、Toast、微信、IM 的初始化
 */
public class MyApplication extends Application {
    /** 腾讯 IM 的 SDKAppID */
    public static int imSdkId = 1400000001;
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance() returns non-null from here on; before this point it
        // returns null.
        instance = this;
        BaseCore.init(this);
        ToastUtils.init(this);
        // The same wxKey is used both to create the WeChat API object and to register the app.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, ComCore.wxKey, true);
        wxApi.registerApp(ComCore.wxKey);
        //IM 先以 imSdkId 初始化(TUIKit 的页面要用它的 context), 登录后 IMTools 再带上监听
        V2TIMManager.getInstance().initSDK(this, imSdkId, new V2TIMSDKConfig(), null);
    }
}
