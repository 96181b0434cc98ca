package com.example.common.pay;

/**
 * 支付结果回调(微信/支付宝)
 */
public interface PayResultListener {
    void onPaySuccess();

    void onPayError();

    void onPayCancel();
}
