/*
 * Base activity whose onCreate builds a shell of status bar slot, title bar and content frame,
 * inflates the subclass layout into the frame, and then runs the hooks in a fixed order:
 * initBaseView, initImmersionBar, initUi, initData, initListener. It registers with the activity
 * stack and EventBus and attaches swipe-back. onDestroy undoes these by disposing requests,
 * unregistering and leaving the stack.
 */
package com.base.core.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.base.core.config.EventBusBean;
import com.base.core.net.RxManager;
import com.base.core.widget.BaseTitleBar;
import com.cy8.android.myapplication.R;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * 页面基类: 状态栏占位 fl_bar + 标题栏 base_title + 内容 fl_content(getContentLayout 填入),
 * 支持侧滑返回、ButterKnife、EventBus、沉浸式状态栏; 依次调用 initUi、initData、initListener
 */
public abstract class BaseActivity extends AppCompatActivity {
    public BaseActivity mActivity;
    public RxManager rxManager;
    public String TAG;
    public LinearLayout llParent;
    public FrameLayout fl_bar;
    public BaseTitleBar base_title;
    public FrameLayout fl_content;
    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        TAG = getClass().getSimpleName();
        rxManager = new RxManager();
        // Sets the application if BaseCore.init was never called, because SPUtils reads
        // BaseCore.app.
        if (BaseCore.app == null) {
            BaseCore.app = getApplication();
        }
        ActivityHandler.getInstance().addActivity(this);
        swipeBackLayout = new SwipeBackLayout(this);
        setContentView(R.layout.core_activity_base);
        llParent = findViewById(R.id.ll_parent);
        fl_bar = findViewById(R.id.fl_bar);
        base_title = findViewById(R.id.base_title);
        fl_content = findViewById(R.id.fl_content);
        // A layout id of 0 leaves the content frame empty.
        if (getContentLayout() != 0) {
            getLayoutInflater().inflate(getContentLayout(), fl_content, true);
        }
        // Checked during onCreate, so overrides of blackTitle and greyTitle must not depend on
        // fields that initUi sets. A black title takes precedence over a grey one.
        if (blackTitle()) {
            fl_bar.setBackgroundResource(R.color.core_title_black);
            base_title.setBackgroundResource(R.color.core_title_black);
            base_title.setDarkStyle(true);
        } else if (greyTitle()) {
            fl_bar.setBackgroundResource(R.color.core_title_grey);
            base_title.setBackgroundResource(R.color.core_title_grey);
        }
        // Bound after the content layout is inflated, so @BindView fields in that layout resolve.
        ButterKnife.bind(this);
        // EventBus refuses to register a class with no @Subscribe method; the onEvent below always
        // provides one for subclasses.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs after binding and before initUi, so subclasses such as BaseListActivity can pick up
        // views and install listeners before the first load.
        initBaseView();
        initImmersionBar();
        initUi();
        initData();
        initListener();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Attached after onCreate has set up the whole view tree.
        swipeBackLayout.attachToActivity(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }

    public abstract int getContentLayout();

    public abstract void initUi();

    public abstract void initData();

    public abstract void initListener();

    //内容布局就绪后、initUi 之前, 供基类子类取控件
    protected void initBaseView() {
    }

    //状态栏高度由 fl_bar 占位
    public void initImmersionBar() {
        // fl_bar is sized to the status bar height, and dark icons follow setStatusbarGrey.
        ImmersionBar.with(this).statusBarDarkFont(setStatusbarGrey()).statusBarView(fl_bar).keyboardEnable(false).init();
    }

    //灰色标题栏
    public boolean greyTitle() {
        return false;
    }

    //黑色标题栏(白字)
    public boolean blackTitle() {
        return false;
    }

    //状态栏是否用深色字体
    public boolean setStatusbarGrey() {
        // Dark status bar text by default, light text on a black title.
        return !blackTitle();
    }

    //透明状态栏, view 作为标题栏留出状态栏高度
    public void TransparentBar(View view) {
        fl_bar.setBackgroundColor(Color.TRANSPARENT);
        // The given view gets room for the status bar instead of fl_bar, so content can draw under
        // a transparent bar.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(setStatusbarGrey()).titleBar(view).keyboardEnable(false).init();
    }

    /**
     * Default subscriber that keeps EventBus registration valid; subclasses override it to handle
     * their own EventBusBean subclasses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean event) {
    }

    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    public void startNewActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the subscriptions that BaseObserver added through rxManager.
        rxManager.unSubscribe();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ActivityHandler.getInstance().removeActivity(this);
    }
}
