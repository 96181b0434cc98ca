/*
 * Static access to one SharedPreferences file, built lazily on first use, holding the token, a
 * login flag, a resource url prefix and free string keys. Being logged in needs both a set flag
 * and a non-empty token.
 */
package com.base.core.config;

import android.text.TextUtils;

/**
 * 默认存储: token、登录状态、七牛地址前缀等
 */
public class DefalutSp {
    public final static String defalut_sp = "defalut_sp";
    private static SPUtils spUtils = null;

    public static SPUtils getSpUtils() {
        if (null == spUtils) {
            spUtils = new SPUtils(defalut_sp);
        }
        return spUtils;
    }

    public static void putToken(String token) {
        // A null token is stored as an empty string, and an empty or null token also turns the
        // login flag off.
        getSpUtils().put("token", token == null ? "" : token);
        getSpUtils().put("isLogin", !TextUtils.isEmpty(token));
    }

    public static String getToken() {
        return getSpUtils().getString("token");
    }

    public static void putIsLogin(boolean isLogin) {
        getSpUtils().put("isLogin", isLogin);
    }

    //有token且未退出即为已登录
    public static boolean getIsLogin() {
        // Both checks must pass, so clearing either the flag or the token is enough to read as
        // logged out.
        return getSpUtils().getBoolean("isLogin", false) && !TextUtils.isEmpty(getToken());
    }

    //七牛资源地址前缀
    public static void putQnUrl(String url) {
        getSpUtils().put("qn_url", url);
    }

    public static String QnUrl() {
        return getSpUtils().getString("qn_url");
    }

    public static void putString(String key, String value) {
        getSpUtils().put(key, value);
    }

    public static String getString(String key) {
        return getSpUtils().getString(key);
    }
}
