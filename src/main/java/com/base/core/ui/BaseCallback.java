/*
 * One-method callback that hands back a single result of type T.
 */
package com.base.core.ui;

/**
 * 通用回调
 */
public interface BaseCallback<T> {
    void response(T t);
}
