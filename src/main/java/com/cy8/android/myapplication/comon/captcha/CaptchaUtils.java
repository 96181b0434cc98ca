/*
 * Opens the captcha dialog under the "register" scene and hands the ticket to the callback once
 * verification passes.
 */
package com.cy8.android.myapplication.comon.captcha;

import android.app.Activity;

import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.login.CaptchaUtil;

/**
 * 注册用的人机验证: 验证通过后回调票据
 */
public class CaptchaUtils {
    public static void showDialog(BaseCallback<String> callback, Activity activity) {
        CaptchaUtil.showCaptchaDialog(activity, "register", new CaptchaUtil.Vertifylistener() {
            @Override
            public void vertify(String ticket, String randStr) {
                // randStr is dropped here, so only the ticket reaches the caller.
                callback.response(ticket);
            }

            // Cancelling does nothing, so in that case the callback is never called.
            @Override
            public void cancle() {
            }
        });
    }
}
