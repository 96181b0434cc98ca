/*
 * Shows the online customer-service page in a WebView. initUi sets the title, puts the configured
 * service URL in place of the default and turns on JavaScript, zoom, DOM storage and file access.
 * initData sends downloads to an outside app, shows load progress through a chrome client and
 * loads the URL. The title-bar back button and the system back key both step back through page
 * history before closing. onDestroy detaches and destroys the WebView, and activity results are
 * passed on to the chrome client.
 */
package com.cy8.android.myapplication.person;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.comon.widget.UdeskWebChromeClient;
import com.example.common.tool.NoDoubleClickListener;

public class KefuActivity extends BaseActivity {


    @BindView(R.id.webview)
    WebView mwebView;
    @BindView(R.id.pb_bar)
    ProgressBar pbBar;
    /**
     * initUi overwrites this default with the configured service URL, and loadUrl in initData
     * loads whatever value is set at that point.
     */
    private String url = "https://support.example/im_client/?web_plugin_id=WEB_PLUGIN_ID"; // 这里是网站的地址


    @Override
    public int getContentLayout() {
        return R.layout.activity_kefu;
    }

    @Override
    public void initUi() {
        url = KsstoreSp.getConfig().getService_url();
        base_title.setDefalutTtitle("在线客服");
        mwebView.requestFocusFromTouch();
        mwebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mwebView.setScrollbarFadingEnabled(false);
        WebSettings webSettings = mwebView.getSettings();//声明WebSettings子类
        webSettings.setJavaScriptEnabled(true);//如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); //自适应屏幕
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setBuiltInZoomControls(true); //支持缩放
        webSettings.supportMultipleWindows();  //多窗口
        webSettings.setAllowFileAccess(true);  //设置可以访问文件
        webSettings.setNeedInitialFocus(true);  //当没加载之前的焦点设置
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //支持通过Javascript打开新的窗口
        webSettings.setDefaultTextEncodingName("UTF-8"); //设置编码格式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setDomStorageEnabled(true);
    }

    @Override
    public void initData() {

        mwebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                // The WebView does not save files itself; each download URL is opened with
                // ACTION_VIEW in whatever app handles it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        client = new UdeskWebChromeClient(mActivity, new BaseCallback<Integer>() {
            @Override
            public void response(Integer newProgress) {
                // Progress can arrive after the screen is closing, so updates stop once the
                // activity is finishing or destroyed; the isDestroyed check only runs on API 17
                // and above.
                if (null == mActivity || mActivity.isFinishing() || ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) && mActivity.isDestroyed())) {
                    return;
                }
                // Values 1–99 show the bar (for example 40 makes it visible at 40); 100 hides it
                // and shows the WebView; 0 changes nothing.
                if (newProgress > 0 && newProgress < 100) {
                    if (View.GONE == pbBar.getVisibility()) {
                        pbBar.setVisibility(View.VISIBLE);
                    }
                    pbBar.setProgress(newProgress);
                } else if (newProgress == 100) {
                    pbBar.setVisibility(View.GONE);
                    mwebView.setVisibility(View.VISIBLE);
                }
            }
        });
        mwebView.setWebChromeClient(client);
        mwebView.loadUrl(url);
    }

    /**
     * Assigned in initData; onActivityResult calls it without a null check.
     */
    UdeskWebChromeClient client;

    @Override
    public void initListener() {
        base_title.rlLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Back steps through page history first, for example returning from a page opened
                // inside the chat, and closes the screen only when no history is left.
                if (mwebView.canGoBack()) {
                    mwebView.goBack();
                } else {
                    finish();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mwebView != null) {
            mwebView.clearHistory();
            ((ViewGroup) mwebView.getParent()).removeView(mwebView);//销毁
            mwebView.loadUrl("about:blank");
            mwebView.stopLoading();
            mwebView.setWebChromeClient(null);
            mwebView.setWebViewClient(null);
            mwebView.destroy();
            mwebView = null;
        }
    }


    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the title-bar back button, so history
        // navigation applies to both.
        base_title.rlLeft.performClick();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is forwarded unfiltered to the chrome client.
        client.onActivityResult(requestCode, resultCode, intent);
    }
}
