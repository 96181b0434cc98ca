package com.example.common.pay;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付结果分发: 页面 addListener/removeListener 登记, 支付回调处 addSuccess/addError/addCancel 通知全部登记者
 */
public class PayListenerUtils {
    private static final PayListenerUtils INSTANCE = new PayListenerUtils();
    private final List<PayResultListener> listeners = new ArrayList<>();

    public static PayListenerUtils getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void addListener(PayResultListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void removeListener(PayResultListener listener) {
        listeners.remove(listener);
    }

    private synchronized List<PayResultListener> copy() {
        return new ArrayList<>(listeners);
    }

    public void addSuccess() {
        for (PayResultListener l : copy()) l.onPaySuccess();
    }

    public void addError() {
        for (PayResultListener l : copy()) l.onPayError();
    }

    public void addCancel() {
        for (PayResultListener l : copy()) l.onPayCancel();
    }
}
