package com.cy8.android.myapplication.login;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.UUID;

/**
 * 图形验证码(人机验证服务)的本地替身: 一个确认框, 点"验证"即交回票据 ticket 和随机串 randStr
 */
public class CaptchaUtil {
    /** 登录验证码场景的应用 id */
    public static final String login_yanzheng_id = "login";

    public interface Vertifylistener {
        void vertify(String ticket, String randStr);

        void cancle();
    }

    public static void showCaptchaDialog(Activity activity, String appId, Vertifylistener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("安全验证")
                .setMessage("请点击验证完成安全校验")
                .setCancelable(false)
                .setPositiveButton("验证", (d, w) -> listener.vertify(appId + "-" + UUID.randomUUID(), UUID.randomUUID().toString().substring(0, 8)))
                .setNegativeButton("取消", (d, w) -> listener.cancle())
                .show();
    }
}
