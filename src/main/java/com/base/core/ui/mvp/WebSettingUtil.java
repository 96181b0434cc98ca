/*
 * Applies one shared set of settings to a com.tencent.smtt WebView: scripts and DOM storage on,
 * page fitted to screen width, zoom off, UTF-8 default text, media autoplay allowed, and
 * script-opened windows enabled.
 */
package com.base.core.ui.mvp;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class WebSettingUtil {

    //网页常用设置: js、dom storage、自适应屏幕、多窗口
    public static void initWebet(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setSupportMultipleWindows(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMediaPlaybackRequiresUserGesture(false);
        // The constant comes from the platform android.webkit.WebSettings, because the SDK method
        // takes the plain int mode.
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
}
