/*
 * Shows a web page in the app, started with url and title extras through startToWEBActivity.
 * initUi sets up the WebView, the progress bar and the title bar. initData loads the URL, first
 * passing it through RetrofitClient.serverUrl when its host matches the host of
 * BuildConfig.BASE_URL. The title field is shared with the chrome client, which shows the page's
 * own title only when no title was passed. Back steps through web history before leaving, and
 * onDestroy releases the WebView.
 */
package com.base.core.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.base.core.net.RetrofitClient;
import com.cy8.android.myapplication.BuildConfig;
import com.cy8.android.myapplication.R;

/**
 * 网页页面: 标题栏显示 title(为空时显示网页标题), 链接在本页内打开, 返回键先回退网页
 */
public class WebActivity extends BaseActivity {
    private WebView webView;
    private ProgressBar progressBar;
    private String title;

    public static void startToWEBActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
        // so the flag is added for those contexts.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.core_activity_web;
    }

    @Override
    public void initUi() {
        webView = findViewById(R.id.core_web_view);
        progressBar = findViewById(R.id.core_web_progress);
        title = getIntent().getStringExtra("title");
        // A missing title shows as empty until onReceivedTitle can fill it.
        base_title.setDefalutTtitle(title == null ? "" : title);
        base_title.setLineVisible(true);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link clicks in this WebView instead of handing them to a
        // browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Hidden at 100 and shown again whenever a new load reports less.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // A non-empty title passed in always wins over the page's own title.
                if ((title == null || title.isEmpty()) && pageTitle != null) {
                    base_title.setDefalutTtitle(pageTitle);
                }
            }
        });
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        //本应用服务器的网页随服务器设置走
        if (url != null && Uri.parse(url).getHost() != null
                && Uri.parse(url).getHost().equals(Uri.parse(BuildConfig.BASE_URL).getHost())) {
            url = RetrofitClient.serverUrl(url);
        }
        // Without a url extra nothing is loaded and the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the WebView is released while the activity is still
        // being torn down.
        webView.destroy();
        super.onDestroy();
    }
}
