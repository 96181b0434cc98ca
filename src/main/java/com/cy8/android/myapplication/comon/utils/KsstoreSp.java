/*
 * Stores small app settings and cached objects in one SPUtils store named by ksstor_sp, created
 * lazily on first use. Flags and times are saved as primitives under fixed keys. User info and the
 * two config objects are kept as Gson JSON strings and parsed back on each read.
 */
package com.cy8.android.myapplication.comon.utils;

import com.base.core.config.SPUtils;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.bean.ApiInfoTxtBean;
import com.cy8.android.myapplication.bean.UserBean;
import com.google.gson.Gson;

public class KsstoreSp {

    public final static String ksstor_sp = "ksstor_sp";
    private static SPUtils spUtils = null;

    /**
     * Creates the SPUtils on first use and returns that same instance afterwards, so every method
     * here reads and writes one store.
     */
    public static SPUtils getSpUtils() {
        if (null == spUtils) {
            spUtils = new SPUtils(ksstor_sp);
        }
        return spUtils;
    }

    /**
     * 保存广告播放时间
     */
    public static void displayADTime(long time) {
        getSpUtils().put("display_time", time);
    }

    public static long getDisplayADTime() {
        // Returns 0 when no time has been saved yet.
        return getSpUtils().getLong("display_time", 0);
    }

    /**
     * 发现模块的领取按钮是否第一次点击  true就是第一次 false 就是不是第一次
     */
    public static void saveFirstReceive(boolean isFirst, int module) {
        // The module number is appended to the key, so each module keeps its own flag; module 3
        // uses "isFirst_3".
        getSpUtils().put("isFirst_" + module, isFirst);
    }

    public static boolean getFirstReceive(int module) {
        // Defaults to true, so a module that was never saved counts as a first click.
        return getSpUtils().getBoolean("isFirst_" + module, true);
    }

    //protocol
    public static boolean getFirstAgree() {
        // Defaults to false until saveFirstAgree(true) has been stored.
        return getSpUtils().getBoolean("isFirstAgree", false);
    }

    public static void saveFirstAgree(boolean isFirstAgree) {
        getSpUtils().put("isFirstAgree", isFirstAgree);
    }


    /**
     * 赚钱模块提示引导层
     */
    public static boolean getFirstTip() {
        return getSpUtils().getBoolean("isFirst_tip_show", true);
    }

    public static void saveFirstTip(boolean isFirst) {
        getSpUtils().put("isFirst_tip_show", isFirst);
    }

    /**
     * 缓存用户信息
     *
     * @param bean
     */
    public static void saveUserBean(UserBean bean) {
        getSpUtils().put("userInfoBean", new Gson().toJson(bean));
    }

    /**
     * Parses the last JSON saved by saveUserBean on every call, so each call returns a new object,
     * and edits to it persist only when saveUserBean runs again. Gson returns null for null text.
     */
    public static UserBean getUserBean() {
        String userInfo = getSpUtils().getString("userInfoBean");
        UserBean userBean = new Gson().fromJson(userInfo, UserBean.class);
        return userBean;
    }

    //ApiConfig
    public static void saveConfig(ApiConfig bean) {
        getSpUtils().put("config", new Gson().toJson(bean));
    }

    public static ApiConfig getConfig() {
        String config = getSpUtils().getString("config");
        ApiConfig userBean = new Gson().fromJson(config, ApiConfig.class);
        return userBean;
    }

    //configTxt
    public static void saveConfigTxt(ApiInfoTxtBean bean) {
        getSpUtils().put("config_txt", new Gson().toJson(bean));
    }

    public static ApiInfoTxtBean getConfigTxt() {
        String config = getSpUtils().getString("config_txt");
        ApiInfoTxtBean userBean = new Gson().fromJson(config, ApiInfoTxtBean.class);
        return userBean;
    }

}
