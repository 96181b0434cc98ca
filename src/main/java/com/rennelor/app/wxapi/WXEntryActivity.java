/*
 * Receives WeChat's callbacks for requests and responses. onCreate creates and registers the API
 * object, then passes the launching intent to handleIntent, which calls back onReq or onResp.
 * onReq only logs the extra info of show-message requests, and onResp logs send-message results
 * before closing the screen. MyHandler keeps only a weak reference to the activity.
 */
package com.rennelor.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.example.common.utils.MyLogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

/**
 * describe: 微信请求与响应回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Set in register and used once, to hand the launching intent to the SDK.
     */
    private IWXAPI api;

    private MyHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //固定写法
        register();
    }

    private void register() {
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.registerApp(APP_ID);

        handler = new MyHandler(this);

        try {
            Intent intent = getIntent();
            // Any exception from handling the intent is printed and swallowed, and the activity
            // stays open.
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //请求回调
    @Override
    public void onReq(BaseReq baseReq) {
        // The type check and instanceof both have to pass before the cast, so other requests are
        // ignored.
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && baseReq instanceof ShowMessageFromWX.Req) {
            ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) baseReq;
            WXMediaMessage wxMsg = showReq.message;

            MyLogUtils.e("extInfo = " + wxMsg.messageExt);
        }
    }

    //响应回调
    @Override
    public void onResp(BaseResp baseResp) {
        // The result is only logged: 0 is success, any other code is logged for send-message
        // responses alone.
        if (baseResp.errCode == 0) {
            if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {

                MyLogUtils.e("=======================================");
            }
        } else {
            if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                MyLogUtils.e("WXEntryActivity", ">>>errCode = " + baseResp.errCode);
            }
        }
        // The answer is handled: the blank entry screen closes and the app shows again.
        finish();
    }

    private static class MyHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep a finished activity in memory.
         */
        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public MyHandler(WXEntryActivity wxEntryActivity) {
            wxEntryActivityWeakReference = new WeakReference<WXEntryActivity>(wxEntryActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Every message takes the default branch and is ignored.
            switch (msg.what) {
                default:
                    break;
            }
        }
    }

}
