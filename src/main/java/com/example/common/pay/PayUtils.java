package com.example.common.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.example.common.bean.ComCore;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 拉起支付: 渠道 1 微信(结果由 WXPayEntryActivity 交给 PayListenerUtils), 2 支付宝(子线程支付, 结果在主线程交给 PayListenerUtils)
 * 先 getInstance(页面) 再 pay
 */
public class PayUtils {
    private static final PayUtils INSTANCE = new PayUtils();
    private static WeakReference<Context> contextRef = new WeakReference<>(null);

    public static PayUtils getInstance(Context context) {
        contextRef = new WeakReference<>(context);
        return INSTANCE;
    }

    public static void pay(int channel, CashCollectionBean bean) {
        Context context = contextRef.get();
        if (context == null || bean == null) {
            PayListenerUtils.getInstance(context).addError();
            return;
        }
        if (channel == 1) {
            wxPay(context, bean.getWx_result());
        } else if (channel == 2) {
            aliPay(context, bean.getAlipay_result());
        }
    }

    private static void wxPay(Context context, CashCollectionBean.WxResult wx) {
        if (wx == null) {
            PayListenerUtils.getInstance(context).addError();
            return;
        }
        String appId = TextUtils.isEmpty(wx.appid) ? ComCore.wxKey : wx.appid;
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = wx.partnerid;
        req.prepayId = wx.prepayid;
        req.packageValue = TextUtils.isEmpty(wx.packageValue) ? "Sign=WXPay" : wx.packageValue;
        req.nonceStr = wx.noncestr;
        req.timeStamp = wx.timestamp;
        req.sign = wx.sign;
        if (!api.sendReq(req)) {
            PayListenerUtils.getInstance(context).addError();
        }
    }

    /**
     * resultStatus: 9000 成功, 6001 取消, 其余失败
     */
    private static void aliPay(Context context, String orderInfo) {
        if (!(context instanceof Activity) || TextUtils.isEmpty(orderInfo)) {
            PayListenerUtils.getInstance(context).addError();
            return;
        }
        Activity activity = (Activity) context;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String status;
            try {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                status = result == null ? null : result.get("resultStatus");
            } catch (Exception e) {
                status = null;
            }
            String resultStatus = status;
            main.post(() -> {
                PayListenerUtils listeners = PayListenerUtils.getInstance(activity);
                if ("9000".equals(resultStatus)) listeners.addSuccess();
                else if ("6001".equals(resultStatus)) listeners.addCancel();
                else listeners.addError();
            });
        }).start();
    }
}
