/*
 * Shows the help center: a list of help topic titles, loaded once from the help endpoint, where
 * tapping a row opens HelpCenterDetailActivity with that topic's id. The default title bar is
 * hidden and the layout's own back arrow closes the screen. Three text links open the feedback
 * form, customer service through CommonContrl.toKefu, and the user's feedback list. Every click
 * handler here is a NoDoubleClickListener. initImmersionBar makes the status bar transparent and
 * enables keyboard handling.
 */
package com.cy8.android.myapplication.person;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.bean.HelpBean;
import com.cy8.android.myapplication.comon.utils.CommonContrl;
import com.example.common.widgets.NoDoubleClickListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class HelpCenterActivity extends  BaseActivity {


    public static void start(Context context) {
        context.startActivity(new Intent(context, HelpCenterActivity.class));
    }

    @BindView(R.id.img_return)
    ImageView img_return;
    @BindView(R.id.tv_my_feedback)
    TextView tv_my_feedback;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_feedback)
    TextView tv_feedback;
    @BindView(R.id.tv_service)
    TextView tv_service;

    private HelpCenterAdapter mAdapter;

    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        // The adapter is created and bound here, before initData sends its request, so getHelpList
        // has a target for the results.
        mAdapter = new HelpCenterAdapter();
        mAdapter.bindToRecyclerView(recycler_view);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row's HelpBean id is the value the detail screen uses to fetch the article.
            HelpCenterDetailActivity.start(mActivity, mAdapter.getItem(position).id);
        });


    }

    @Override
    public void initData() {
        getHelpList();
    }

    /**
     * On success the whole list is replaced by the response. No failure handler is overridden
     * here.
     */
    private void getHelpList(){
        RetrofitClient.createApi(ApiStore.class).help()
                .compose(RxHelper.handleResult()).subscribe(new BaseObserver<List<HelpBean>>(rxManager) {
            @Override
            protected void onSuccess(List<HelpBean> response) {
                mAdapter.setNewData(response);
            }
        });
    }

    @Override
    public void initListener() {
        img_return.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });



        tv_feedback.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                mActivity.startNewActivity(FeedBackActivity.class);
            }
        });
        tv_service.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonContrl.toKefu(mActivity);
            }
        });
        tv_my_feedback.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                FeedbackListActivity.start(mActivity);
            }
        });

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar()
                .keyboardEnable(true)
                .init();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_help_center;
    }


}
