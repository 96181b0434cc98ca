/*
 * Shows a fixed success screen, and tapping tv_sure finishes it to reveal the screen below;
 * start() opens it from any Context.
 */
package com.cy8.android.myapplication.mall.maker;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;

/**
 * 开通成功页, 完成后返回
 */
public class BindSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindSuccessActivity.class));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_bind_success;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("开通成功");
    }

    /**
     * Empty because the screen shows no loaded data.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        tv_sure.setOnClickListener(v -> finish());
    }
}
