package com.example.common.bean;

/**
 * 公共配置: 微信开放平台 AppID
 */
public class ComCore {
    public static String wxKey = "YOUR_WECHAT_APP_ID";
}
