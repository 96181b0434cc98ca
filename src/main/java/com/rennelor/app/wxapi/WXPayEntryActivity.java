package com.rennelor.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bl.skycastle.R;
import com.example.common.bean.ComCore;
import com.example.common.pay.PayListenerUtils;
import com.example.common.utils.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调（需要建立在和包名一致的同名目录下）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        // The app id here comes from ComCore.wxKey, not from a local constant.
        api = WXAPIFactory.createWXAPI(this, ComCore.wxKey);
        api.handleIntent(getIntent(), this);
    }

    //注意：需要重写该方法...不然不能接受消息
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * This entry is used for payment responses, so requests are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        /*
         * public static final int ERR_OK = 0; 	        成功
         * public static final int ERR_COMM = -1; 	   错误, 可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等。
         * public static final int ERR_USER_CANCEL = -2; 用户取消, 无需处理
         * public static final int ERR_SENT_FAILED = -3; 发送失败
         * public static final int ERR_AUTH_DENIED = -4; 授权失败
         * public static final int ERR_UNSUPPORT = -5; 	不支持, 微信不支持，例如微信版本过低
         */
        //测试微信支付结果
        LogUtils.e("测试onPayFinish, errCode = " + baseResp.errCode);
        // Only 0, -1 and -2 notify the pay listener; -3, -4, -5 and any other code notify nobody
        // but still close the page.
        switch (baseResp.errCode) {
            case 0: {
                //支付成功
                PayListenerUtils.getInstance(this).addSuccess();
                break;
            }
            case -1: {
                //签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配
                PayListenerUtils.getInstance(this).addError();
                break;
            }
            case -2: {
                //用户取消支付
                PayListenerUtils.getInstance(this).addCancel();
                break;
            }
            default:
                break;
        }
        // Finishes after every response, so the pay_result layout is shown only briefly.
        finish();
    }

}
