/*
 * Transformers composed onto Retrofit observables. handleResult unwraps BaseResponse and moves
 * work onto threads, requestWithDlg ties a progress dialog to the subscription, and bindRefresh
 * ends the refresh layout's spinners. Their order matters: requestWithDlg shows a dialog in
 * doOnSubscribe, which must run on the main thread, so it belongs after handleResult.
 */
package com.base.core.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import com.base.core.config.BaseResponse;
import com.base.core.config.ConstantConfig;
import com.base.core.ui.Dialogs;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {
    /**
     * 成功但 data 为空时下发的占位对象(RxJava 不能发 null), BaseObserver 收到后以 null 回调 onSuccess
     */
    static final Object NULL_DATA = new Object();

    /**
     * 解析 BaseResponse: 成功码取出 data, 否则转成带 code/msg 的 ApiException; io 线程请求, 主线程回调
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        return upstream -> upstream.flatMap(response -> {
            if (response.code == ConstantConfig.SUCCESS_CODE) {
                // A null data on success is replaced by NULL_DATA, because Observable.just rejects
                // null.
                return Observable.just(response.data != null ? response.data : (T) NULL_DATA);
            }
            // Any other code, including 401, becomes an ApiException that carries the server's
            // code and msg on to onError.
            return Observable.<T>error(new ApiException(response.code, response.msg));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 请求期间显示加载框, 结束或取消订阅时关闭
     */
    public static <T> ObservableTransformer<T, T> requestWithDlg(Context context, boolean cancelable) {
        return upstream -> {
            // Created once, when the transformer is applied, not once per subscription.
            Dialog dialog = Dialogs.progress(context);
            dialog.setCancelable(cancelable);
            // One-slot array, because the cancel listener lambda can only capture an effectively
            // final variable, while the Disposable arrives later.
            Disposable[] holder = new Disposable[1];
            dialog.setOnCancelListener(d -> {
                if (holder[0] != null) holder[0].dispose();
            });
            return upstream.doOnSubscribe(d -> {
                holder[0] = d;
                Activity activity = findActivity(context);
                // The dialog is shown only when the context unwraps to an activity that is not
                // finishing; otherwise the request runs without a dialog.
                if (activity != null && !activity.isFinishing()) {
                    dialog.show();
                }
            }).doFinally(() -> {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
        };
    }

    private static Activity findActivity(Context context) {
        // Walks base contexts until it reaches an Activity. An Application or other non-activity
        // context ends the loop and returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 请求结束时结束刷新/加载更多
     */
    public static <T> ObservableTransformer<T, T> bindRefresh(SmartRefreshLayout refreshLayout) {
        // Ends both spinners on every path; calling finish on whichever of them is not running is
        // still done.
        return upstream -> upstream.doFinally(() -> {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
