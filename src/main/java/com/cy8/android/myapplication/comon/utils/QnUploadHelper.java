/*
 * Uploads a local file to Qiniu storage. It fetches a token, builds a random key that keeps the
 * file extension, and puts the file through a cached UploadManager. That manager is rebuilt only
 * when the mapped upload host changes. Every failure path ends with the callback receiving an
 * empty string.
 */
package com.cy8.android.myapplication.comon.utils;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.ApiStore;
import com.hjq.toast.ToastUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 七牛上传: 先向服务器要上传凭证, 再以表单上传文件; 成功回调文件的 key(相对 QnUrl 的路径),
 * 失败提示并回调 ""
 */
public class QnUploadHelper {
    //七牛的上传域名, 经 serverUrl 可指向本地替身服务器
    private static final String UP_HOST = "http://upload.qiniup.com/";
    /**
     * uploadManager and uploadHost are cached together and only read or changed inside the
     * synchronized manager().
     */
    private static UploadManager uploadManager;
    private static String uploadHost;

    private static synchronized UploadManager manager() {
        // serverUrl may map the fixed upload host to another one. getRawAuthority keeps only the
        // host and port, which then become the single zone host.
        String host = URI.create(RetrofitClient.serverUrl(UP_HOST)).getRawAuthority();
        if (uploadManager == null || !host.equals(uploadHost)) {
            uploadHost = host;
            // HTTPS is off to match the http host. The 512 MiB put threshold sends files below
            // that size in a single form request rather than in chunks.
            uploadManager = new UploadManager(new Configuration.Builder()
                    .zone(new FixedZone(new String[]{host}))
                    .useHttps(false)
                    .putThreshhold(512 * 1024 * 1024)
                    .build());
        }
        return uploadManager;
    }

    public static void uploadPic(String path, BaseCallback<String> callback) {
        RetrofitClient.createApi(ApiStore.class).getQnToken()
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Map<String, String>>(null) {
                    @Override
                    protected void onSuccess(Map<String, String> data) {
                        int dot = path.lastIndexOf('.');
                        // The extension is kept only when the last dot falls after the last slash.
                        // "/a/b.jpg" gives upload/ plus 32 hex characters plus ".jpg", while
                        // "/a.dir/file" gets no extension.
                        String key = "upload/" + UUID.randomUUID().toString().replace("-", "") + (dot > path.lastIndexOf('/') ? path.substring(dot) : "");
                        // Only the "token" entry of the server response is used. The callback
                        // receives the key Qiniu reports back.
                        manager().put(path, key, data.get("token"), (k, info, response) -> {
                            if (info.isOK()) {
                                callback.response(k);
                            } else {
                                ToastUtils.show("上传失败：" + info.error);
                                callback.response("");
                            }
                        }, new UploadOptions(new HashMap<>(), null, false, null, null));
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        super.onFailure(msg, code);
                        // A failed token request also ends with an empty string, so callers test
                        // for "" rather than null.
                        callback.response("");
                    }
                });
    }
}
