/*
 * Observer that turns any error into a message and an int code, then calls onFailure and
 * onComplete. ApiException keeps the server code, HttpException uses the HTTP status unless the
 * error body gives its own code, IOException gives -1 and anything else -2. Subscriptions go to
 * the RxManager when one is passed; with null, the caller has to dispose them.
 */
package com.base.core.net;

import android.text.TextUtils;

import com.base.core.config.BaseResponse;
import com.base.core.config.ConstantConfig;
import com.base.core.config.DefalutSp;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 请求回调: onSuccess 收到 data; 失败回调 onFailure(msg, code) 并提示 msg; 结束(成功或失败)回调 onComplete.
 * rxManager 可为空, 不为空时订阅交给它管理. showToast 为 false 时失败不提示.
 * 登录失效(code 401)时清除 token 和登录状态.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    private final RxManager rxManager;
    private final boolean showToast;

    public BaseObserver(RxManager rxManager) {
        this(rxManager, true);
    }

    public BaseObserver(RxManager rxManager, boolean showToast) {
        this.rxManager = rxManager;
        this.showToast = showToast;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (rxManager != null) {
            rxManager.add(d);
        }
    }

    @Override
    public void onNext(T t) {
        // NULL_DATA is the placeholder handleResult emits for a success with no data, so
        // subclasses receive null here.
        onSuccess(t == RxHelper.NULL_DATA ? null : t);
    }

    @Override
    public void onError(Throwable e) {
        int code;
        String msg;
        if (e instanceof ApiException) {
            code = ((ApiException) e).code;
            msg = e.getMessage();
        } else if (e instanceof HttpException) {
            code = ((HttpException) e).code();
            msg = "网络错误(" + code + ")";
            try {
                // The error body is parsed as a BaseResponse; any failure in reading or parsing is
                // swallowed and the generic message stays.
                BaseResponse<?> body = new Gson().fromJson(((HttpException) e).response().errorBody().string(), BaseResponse.class);
                if (body != null && !TextUtils.isEmpty(body.msg)) {
                    msg = body.msg;
                    // Example: status 500 with body code 0 and msg "x" reports "x" with code 500;
                    // a nonzero body code replaces the status.
                    if (body.code != 0) code = body.code;
                }
            } catch (Exception ignored) {
            }
        } else if (e instanceof IOException) {
            code = -1;
            msg = "网络连接失败，请检查网络";
        } else {
            code = -2;
            msg = TextUtils.isEmpty(e.getMessage()) ? "请求失败" : e.getMessage();
        }
        // Matches the server code and HTTP status 401 alike; the token and login flag are cleared
        // before the subclass hears of the failure.
        if (code == ConstantConfig.TOKEN_INVALID_CODE) {
            DefalutSp.putToken("");
            DefalutSp.putIsLogin(false);
        }
        onFailure(msg, code);
        // RxJava never calls onComplete after onError, so calling it here lets subclasses treat
        // onComplete as the end of the request either way.
        onComplete();
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T t);

    protected void onFailure(String msg, int code) {
        if (showToast && !TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }
}
