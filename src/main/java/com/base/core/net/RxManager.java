/*
 * Collects a page's subscriptions so they can all be cancelled together when the page is torn
 * down; clear disposes them and keeps the container usable.
 */
package com.base.core.net;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 管理页面的订阅, 页面销毁时统一取消
 */
public class RxManager {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void add(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public void unSubscribe() {
        compositeDisposable.clear();
    }
}
