/*
 * Shows a guide page in a WebView, loading the shop_guide address from the config returned by
 * KsstoreSp.getConfig, and uses its own return icon in place of the base title bar. Nothing is
 * loaded when that address is empty.
 */
package com.cy8.android.myapplication.mall.settlement.storeupgrade;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.gyf.immersionbar.ImmersionBar;

public class StoreUpgradeMethodActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public static void start(Context context) {
        Intent starter = new Intent(context, StoreUpgradeMethodActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_store_upgrade_method;
    }

    @Override
    public void initUi() {
        // The base title bar is hidden because the layout supplies tvTitle and ivReturn.
        base_title.setVisibility(View.GONE);
        String mUrl = KsstoreSp.getConfig().shop_guide;
        // An empty or null address leaves the WebView blank rather than loading nothing-specific.
        if (!TextUtils.isEmpty(mUrl)) {
            webView.loadUrl(mUrl);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        ivReturn.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public void initImmersionBar() {
        // A transparent status bar lets the guide layout reach the top edge; keyboardEnable lets
        // it adjust when the soft keyboard opens.
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .keyboardEnable(true)
                .init();
    }

}
