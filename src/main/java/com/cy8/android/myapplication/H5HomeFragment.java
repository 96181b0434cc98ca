/*
 * Shows a web page in an embedded WebView, starting from HOME_URL, with a loading progress bar and
 * a popup menu that offers home, back and refresh. initUi configures the WebView and attaches the
 * chrome and view clients, initData loads mUrl, and initListener wires the two top-bar buttons.
 * The view client keeps mUrl pointing at the current page, hands any URL not starting with "http"
 * to other apps through an ACTION_VIEW intent, and rebuilds the popup after each page finishes.
 * The isGoHome flag links the home actions to onPageFinished, so history is cleared once the home
 * page has loaded.
 */
package com.cy8.android.myapplication;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.base.core.config.MenuBean;
import com.base.core.ui.BaseCore;
import com.base.core.ui.BaseFragment;
import com.base.core.ui.mvp.WebSettingUtil;
import com.example.common.utils.MyLogUtils;
import com.example.common.utils.ScreenUtils;
import com.example.common.widgets.NoDoubleClickListener;
import com.example.common.widgets.popup.EasyPopup;
import com.example.common.widgets.popup.TriangleDrawable;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;

public class H5HomeFragment extends BaseFragment {
    @BindView(R.id.img_tobar_more)
    ImageView imgTobarMore;
    @BindView(R.id.commom_title)
    TextView commomTitle;
    @BindView(R.id.pb_bar)
    ProgressBar pbBar;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.view_top)
    ConstraintLayout viewTop;

    /**
     * 设置进度条默认显示/隐藏
     */
    private static final int DEFAULT_SHOW_PROGRESS = 0;
    private static final String HOME_URL = "https://union.80dsp.com/?cid=YOUR_CID#/index/home";
    /**
     * Address of the current page, updated by shouldOverrideUrlLoading, onPageStarted and
     * onPageFinished; the refresh item reloads it.
     */
    String mUrl = HOME_URL;
    /**
     * Stays null until the first page finishes loading, and is replaced by a new popup on every
     * onPageFinished.
     */
    EasyPopup popWindow;
    /**
     * Set just before HOME_URL is loaded; the next onPageFinished resets it and clears history, so
     * back cannot go past the home page.
     */
    boolean isGoHome = false;

    @Override
    public void initUi() {

        commomTitle.setText("自省购");


        WebSettingUtil.initWebet(mWebView);
        //是否开启WebView的调试功能
        android.webkit.WebView.setWebContentsDebuggingEnabled(!BaseCore.isRelease);

        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(mWebViewClient);
    }

    @Override
    public void initData() {
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void initListener() {
        imgTobarMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Posts MenuBean(1) on the default EventBus, leaving the action to whichever
                // subscriber receives it.
                EventBus.getDefault().post(new MenuBean(1));
            }
        });
        ivMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Shifts the popup so a point 20 units from its edge lines up with the button's
                // centre; e.g. if the converted 20 is 60 px and the button is 48 px wide, xOffset
                // = 60 - 24 = 36.
                int xOffset = ScreenUtils.dp2PxInt(mActivity, 20) - v.getWidth() / 2;
                // Vertical gap between the button and the top bar's edge, e.g. (144 - 48) / 2 = 48
                // px for a 144 px bar and a 48 px button.
                int yOffset = (viewTop.getHeight() - v.getHeight()) / 2;
                // Before the first page finishes no popup exists, so a tap does nothing.
                if (popWindow == null) {
                    return;
                }
                // 2: below the anchor, 4: aligned to the anchor's right edge
                popWindow.showAtAnchorView(v, 2, 4, xOffset, yOffset);

            }
        });


    }

    /**
     * WebView加载进度条
     */
    WebChromeClient mWebChromeClient = new WebChromeClient() {


        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // A new-window request is served by the same WebView: the transport gets the current
            // view and the message is sent, so the target page loads in place; returning true
            // marks the request as handled.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            this.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        private void setProgress(int newProgress) {
            if (pbBar == null) {
                return;
            }
            // Values 1 to 99 show the bar and update it, 100 hides it, and 0 leaves it as it is;
            // the null check covers calls after the views are unbound.
            if (newProgress > 0 && newProgress < 100) {
                if (View.GONE == pbBar.getVisibility()) {
                    pbBar.setVisibility(View.VISIBLE);
                }
                pbBar.setProgress(newProgress);

            } else if (newProgress == 100) {
                pbBar.setVisibility(View.GONE);
            }

        }
    };

    WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Covers both http and https; these load in the same view, and returning true skips
            // the default handling.
            if (url.startsWith("http")) {
                mUrl = url;
                view.loadUrl(url);
            } else {
                try {
                    // Other schemes are opened by another app in a new task. If no activity can
                    // handle the URI, startActivity throws, the catch logs it, and the page stays
                    // as it is.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mActivity.startActivity(intent);
                    isGoHome = true;
                    // Loading home with isGoHome set makes onPageFinished drop the history.
                    mWebView.loadUrl(HOME_URL);
                } catch (Exception e) {
                    MyLogUtils.e("url exception = " + e.getMessage());
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mUrl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mUrl = url;
            mWebView.setVisibility(View.VISIBLE);
            // Runs the source-extraction script on every finished page.
            parseHTML(view);

            if (isGoHome) {
                isGoHome = false;
                mWebView.clearHistory();
            }
            // Rebuilt here so the back item reflects canGoBack for the page just loaded.
            initPopWindow();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    };

    /**
     * Returns true when it steps back in WebView history, and false when there is no history so
     * the caller can handle the back press itself.
     */
    public boolean onBackPress() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }


    private void parseHTML(WebView view) {
        // The javascript: URL runs in the current page and passes the html element's inner markup,
        // wrapped in head tags, to window.handleHtml.showSource.
        view.loadUrl("javascript:window.handleHtml.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
    }


    private void initPopWindow() {
        popWindow = EasyPopup.create()
                .setContext(mActivity)
                .setContentView(R.layout.pop_web)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener((view, popup) -> {
                    // Draws the popup's pointer as a white triangle of size 12.
                    view.findViewById(R.id.v_arrow).setBackground(new TriangleDrawable(12, Color.parseColor("#ffffff")));
                    view.findViewById(R.id.tv_home).setOnClickListener(new com.example.common.tool.NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Same home path as the external-link case, so history is cleared
                            // after home loads.
                            isGoHome = true;
                            mWebView.loadUrl(HOME_URL);
                            popWindow.dismiss();
                        }
                    });
                    view.findViewById(R.id.tv_back).setOnClickListener(new com.example.common.tool.NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            onBackPress();
                            popWindow.dismiss();
                        }
                    });
                    view.findViewById(R.id.tv_refresh).setOnClickListener(new com.example.common.tool.NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Reloads whatever page mUrl last recorded.
                            mWebView.loadUrl(mUrl);
                            popWindow.dismiss();
                        }
                    });
                })
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .apply();
        // Visibility is fixed when the popup is built, so it does not change until the next
        // onPageFinished.
        TextView tvBack = popWindow.findViewById(R.id.tv_back);
        tvBack.setVisibility(mWebView.canGoBack() ? View.VISIBLE : View.GONE);

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_home_h5;
    }

}
