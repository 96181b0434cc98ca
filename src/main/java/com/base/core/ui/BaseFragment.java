/*
 * Fragment base that inflates getContentLayout, binds ButterKnife and registers with EventBus. It
 * runs the init hooks either right after the view is created or, with needLazyload, on the first
 * visible moment. Visibility is checked from three triggers: onResume, the ViewPager user-visible
 * hint and show/hide transactions. onDestroyView resets everything, so a recreated view loads
 * again.
 */
package com.base.core.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.base.core.config.EventBusBean;
import com.base.core.net.RxManager;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类: 填入 getContentLayout, ButterKnife 绑定, EventBus 注册.
 * needLazyload 为 false 时创建视图后依次 initUi、initData、initListener;
 * 为 true 时等第一次可见再调用 firstLoad. 每次可见调用 onVisible.
 */
public abstract class BaseFragment extends Fragment {
    public View rootView;
    public BaseActivity mActivity;
    /**
     * Created with the fragment rather than with the view, and cleared, not disposed, in
     * onDestroyView, so it is reused if the view is recreated.
     */
    public RxManager rxManager = new RxManager();
    public String TAG = getClass().getSimpleName();
    private Unbinder unbinder;
    /**
     * True once firstLoad has run for the current view; only used when needLazyload is true.
     */
    private boolean loaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stays null when the host is not a BaseActivity.
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getContentLayout(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //懒加载的页面等第一次加载后再接收事件(事件处理用到 firstLoad 里建好的列表)
        if ((!needLazyload() || loaded) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!needLazyload()) {
            initUi();
            initData();
            initListener();
        }
    }

    public abstract int getContentLayout();

    public abstract void initUi();

    public abstract void initData();

    public abstract void initListener();

    //是否等到第一次可见才加载
    public boolean needLazyload() {
        return false;
    }

    //懒加载时第一次可见调用
    protected void firstLoad() {
        initUi();
        initData();
        initListener();
    }

    //可见时设置状态栏
    public void initImmersionBar() {
    }

    //每次对用户可见时调用
    protected void onVisible() {
    }

    /**
     * Proceeds only when the view exists, the fragment is resumed, the visible hint is true and
     * the fragment is not hidden. The hint may arrive before the view is created, and then returns
     * here.
     */
    private void checkVisible() {
        if (rootView == null || !isResumed() || !getUserVisibleHint() || isHidden()) {
            return;
        }
        // Runs at most once per view. Registration comes after firstLoad so events never reach a
        // lazy page before its UI exists.
        if (needLazyload() && !loaded) {
            loaded = true;
            firstLoad();
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        // Runs on every visible moment, so each tab can set its own status bar.
        initImmersionBar();
        onVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            checkVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            checkVisible();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean event) {
    }

    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    public void startNewActivity(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears requests bound to the destroyed view; later requests can still be added.
        rxManager.unSubscribe();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Reset so a lazy page runs firstLoad again when the view is rebuilt, for example after
        // leaving a back-stack entry.
        loaded = false;
        rootView = null;
    }
}
