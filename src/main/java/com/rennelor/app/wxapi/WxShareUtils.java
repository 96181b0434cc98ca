/*
 * Shares a web page or an image to WeChat chat or moments through the open SDK. Both share methods
 * stop with a toast when WeChat is not installed. Each builds a media message with a thumbnail
 * from compressBitmap, tags it with a transaction string and sends it with sendReq. compressBitmap
 * first downsamples the image so its longer side nears 500 pixels, then lowers JPEG quality until
 * the result is at most 20000 bytes.
 */
package com.rennelor.app.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.example.common.utils.MyLogUtils;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class WxShareUtils {
    /**
     * Used by both share methods to create the API object.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 转发网页
     *
     * @param context 上下文
     * @param url     网页url
     * @param title   标题
     * @param content 内容
     * @param icon    图标
     * @param type    转发类型
     */
    public static void shareWeb(Context context, String url, String title, String content, Bitmap icon, int type) {
        // Logs every share argument except the icon bitmap.
        Log.e("WxShare", "url = " + url + ", title = " + title + ", content = " + content + ", type = " + type);
        //初始化
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        //判断是否安装微信
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信");
            return;
        }
        WXWebpageObject webPage = new WXWebpageObject();
        //网页的url地址
        webPage.webpageUrl = url;
        // Title and description are set on the message that wraps the page object.
        WXMediaMessage mediaMessage = new WXMediaMessage(webPage);
        //标题
        mediaMessage.title = title;
        //内容描述
        mediaMessage.description = content;
        //这里是分享的缩略图
        mediaMessage.setThumbImage(compressBitmap(icon));
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        // The transaction string tags the request, and WeChat returns it with the response.
        request.transaction = "webpage";
        request.message = mediaMessage;

        //传参 1 微信聊天 2 朋友圈
        if (type == 1) {
            request.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (type == 2) {
            request.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        //调用api接口，发送数据到微信等
        api.sendReq(request);
    }

    /**
     * 转发图片
     *
     * @param context 上下文
     * @param icon    图标
     * @param type    转发类型
     */
    public static void sharePic(Context context, Bitmap icon, int type) {
        //初始化
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        //判断是否安装微信
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信");
            return;
        }

        // The full bitmap is the shared image; only the thumbnail goes through compressBitmap.
        WXImageObject imageObj = new WXImageObject(icon);

        WXMediaMessage mediaMessage = new WXMediaMessage(imageObj);
        //这里是分享的缩略图
        mediaMessage.setThumbImage(compressBitmap(icon));

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = "imgshareappdata";
        request.message = mediaMessage;
        //传参 1 微信聊天 2 朋友圈
        if (type == 1) {
            request.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (type == 2) {
            request.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        //调用api接口，发送数据到微信等
        api.sendReq(request);
    }

    /**
     * 压缩bitmap
     *
     * @param bitmap bitmap图
     * @return bitmap
     */
    private static Bitmap compressBitmap(Bitmap bitmap) {
        // A null icon gives a null thumbnail.
        if (bitmap == null) {
            return null;
        }
        //压缩图片
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // 将bitmap放至数组中，意在bitmap的大小（与实际读取的原文件要大）
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding reads the width and height without allocating pixels.
        options.inJustDecodeBounds = true;
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), null, options);

        // Sample size is the longer side divided by 500, truncated. For 1920x1080 that is 3.84, so
        // 3, which the decoder rounds down to a power of two (2), giving 960x540. Square images
        // take the first branch and use the width.
        int inSampleSize = 1;
        int max = 500;
        if (options.outWidth >= options.outHeight && options.outWidth > max) {
            inSampleSize = (int) (options.outWidth / (float) max);
        } else if (options.outWidth < options.outHeight && options.outHeight > max) {
            inSampleSize = (int) (options.outHeight / (float) max);
        }
        // The value never falls below 1, so an image of 500 pixels or less is decoded at full
        // size.
        inSampleSize = inSampleSize > 0 ? inSampleSize : 1;

        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        // 压缩好比例大小后再进行质量压缩
        Bitmap afterBm = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), null,
                options);
        byteArrayOutputStream.reset();
        int quality = 100;
        // The first loop pass encodes at 100 again, then quality falls by 10 down to 10, and by 3
        // after that.
        afterBm.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

        // 质量压缩到20000字节以内
        while (true) {
            // Quality runs 100, 90, …, 10, 7, 4, 1. After 1 it turns negative and the loop ends,
            // so the result can still be over 20000 bytes.
            if (byteArrayOutputStream.toByteArray().length > 20000 && quality > 0) {
                byteArrayOutputStream.reset();
                afterBm.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
                MyLogUtils.e("quality = " + quality + "size = " + byteArrayOutputStream.toByteArray().length);
                if (quality > 10) {
                    quality = quality - 10;
                } else {
                    quality = quality - 3;
                }
            } else {
                break;
            }
        }

        MyLogUtils.e("size = " + byteArrayOutputStream.toByteArray().length);

        // The final JPEG bytes are decoded back into the Bitmap the callers pass to setThumbImage.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), null, null);
    }
}
