/*
 * Passes page load progress to a callback and connects the page's file input to a system picker,
 * holding at most one pending file callback. The hosting activity must forward its
 * onActivityResult here, or the page never receives its files.
 */
package com.cy8.android.myapplication.comon.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.base.core.ui.BaseCallback;

/**
 * 在线客服网页的 WebChromeClient: 加载进度回调给页面; 网页选文件时打开系统选择器,
 * 结果经 onActivityResult 交回网页
 */
public class UdeskWebChromeClient extends WebChromeClient {
    public static final int FILE_CHOOSER_REQUEST = 10086;
    private final Activity activity;
    private final BaseCallback<Integer> progressCallback;
    private ValueCallback<Uri[]> filePathCallback;

    public UdeskWebChromeClient(Activity activity, BaseCallback<Integer> progressCallback) {
        this.activity = activity;
        this.progressCallback = progressCallback;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (progressCallback != null) progressCallback.response(newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // WebView expects every file callback to receive a value. An older pending one is answered
        // with null so it does not block later choosers.
        if (filePathCallback != null) filePathCallback.onReceiveValue(null);
        filePathCallback = callback;
        activity.startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST);
        // Returning true tells WebView that this client will deliver the result through the
        // callback.
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST || filePathCallback == null) return;
        // parseResult gives null for a result that is not OK, which tells the page nothing was
        // chosen.
        filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
        // Cleared so that a later result with the same request code is ignored.
        filePathCallback = null;
    }
}
