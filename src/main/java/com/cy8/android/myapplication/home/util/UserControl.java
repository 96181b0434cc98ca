/*
 * Static helpers for follow, unfollow and removing a fan. Each sends its ApiStore request, unwraps
 * it with handleResult, and on success calls the optional callback with the response object.
 * follow and unfollow first post a Follow event, with the new state and the user id, on the
 * default EventBus. Only follow also goes through requestWithDlg with the given context. The
 * callback is never called on failure.
 */
package com.cy8.android.myapplication.home.util;

import android.content.Context;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.ApiStore;
import com.cy8.android.myapplication.comon.utils.KSEventBusBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 关注、取关、移除粉丝; 成功后广播 Follow 事件让视频列表同步关注状态
 */
public class UserControl {

    public static void follow(int userId, Context context, BaseCallback callback) {
        RetrofitClient.createApi(ApiStore.class).follow(userId)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.requestWithDlg(context, false))
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object o) {
                        // true marks userId as followed. unfollow posts false for the same id, so
                        // subscribers can update from the event alone.
                        EventBus.getDefault().post(new KSEventBusBean.Follow(true, userId));
                        if (callback != null) callback.response(o);
                    }
                });
    }

    public static void unfollow(int userId, BaseCallback callback) {
        RetrofitClient.createApi(ApiStore.class).unfollow(userId)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object o) {
                        // The event is posted before the callback, in the same onSuccess.
                        EventBus.getDefault().post(new KSEventBusBean.Follow(false, userId));
                        if (callback != null) callback.response(o);
                    }
                });
    }

    /**
     * Calls deleteFan for userId and posts no event, so only the callback learns of success.
     */
    public static void deletfan(int userId, BaseCallback callback) {
        RetrofitClient.createApi(ApiStore.class).deleteFan(userId)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null) {
                    @Override
                    protected void onSuccess(Object o) {
                        if (callback != null) callback.response(o);
                    }
                });
    }
}
