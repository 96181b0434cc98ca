/*
 * Shows one help article. start puts the article id in the "id" extra, initData reads it back and
 * requests that article, and the returned content is turned into HTML by MarkDownUtils and loaded
 * into the web view.
 */
package com.cy8.android.myapplication.person;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.HelpBean;
import com.example.common.utils.MarkDownUtils;
import com.tencent.smtt.sdk.WebView;

public class HelpCenterDetailActivity extends BaseActivity {

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, HelpCenterDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @BindView(R.id.spe_web)
    WebView webView;

    @Override
    public int getContentLayout() {
        return R.layout.activity_help_center_detail;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("详情");

    }

    @Override
    public void initData() {
        // A missing extra gives id 0, and that value is still sent to the server.
        getHelpDetail(getIntent().getIntExtra("id", 0));
    }

    private void getHelpDetail(int id) {
        RetrofitClient.createApi(ApiStore.class).helpDetail(id)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(mActivity, false))
                .subscribe(new BaseObserver<HelpBean>(rxManager) {
                    @Override
                    protected void onSuccess(HelpBean response) {

                        // JavaScript is enabled just before loading, on every successful response.
                        webView.getSettings().setJavaScriptEnabled(true);
                        String html = MarkDownUtils.getHtmlData(response.content);


                        // The base URL is null, so relative links in the content have nothing to
                        // resolve against. Prefixing "" turns a null html value into the text
                        // "null" instead of passing null.
                        webView.loadDataWithBaseURL(null, "" + html, "text/html", "utf-8", null);

                    }
                });
    }


    @Override
    public void initListener() {

    }
}
