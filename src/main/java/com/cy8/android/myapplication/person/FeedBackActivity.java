/*
 * Feedback screen. The button reads the trimmed text and rejects an empty one with a message;
 * otherwise it posts the text under the key content through ApiStore.feedback. On success it shows
 * a message and closes.
 */
package com.cy8.android.myapplication.person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;

/**
 * 意见反馈: 写下内容提交, 成功后关闭
 */
public class FeedBackActivity extends BaseActivity {
    /**
     * Filled from R.id.et_content by FeedBackActivity_ViewBinding.
     */
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.btn)
    Button btn;

    @Override
    public int getContentLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initUi() {
        base_title.setDefalutTtitle("意见反馈");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Trimming first means input made only of spaces counts as empty and is rejected.
                String content = et_content.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    showMessage("请输入反馈内容");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("content", content);
                // The result passes through RxHelper.handleResult and then requestWithDlg with
                // mActivity, and the observer is tied to rxManager.
                RetrofitClient.createApi(ApiStore.class).feedback(map)
                        .compose(RxHelper.handleResult())
                        .compose(RxHelper.requestWithDlg(mActivity, false))
                        .subscribe(new BaseObserver<Object>(rxManager) {
                            @Override
                            protected void onSuccess(Object o) {
                                showMessage("提交成功");
                                finish();
                            }
                        });
            }
        });
    }
}
