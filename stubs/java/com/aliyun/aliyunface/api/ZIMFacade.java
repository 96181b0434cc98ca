package com.aliyun.aliyunface.api;

// Stand-in for the Aliyun face-check SDK (not served; a sign-in service with a camera check).
// Plain: getMetaInfos gives the device facts the app sends to its server to open a check;
// verify answers on the main thread as the service does after a face check that passed
// (code 1000). Whether the person is approved is then the server's call (the app's approve
// request, answered by the backend stand-in).

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class ZIMFacade {
    private static final int ZIM_SUCCESS = 1000;

    private static Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());

    ZIMFacade(Context context) {
    }

    public static void install(Context context) {
        appContext = context.getApplicationContext();
    }

    public static String getMetaInfos(Context context) {
        JSONObject meta = new JSONObject();
        try {
            meta.put("deviceType", "android");
            meta.put("deviceModel", Build.MODEL);
            meta.put("osVersion", Build.VERSION.RELEASE);
            meta.put("appName", context.getPackageName());
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            meta.put("appVersion", info.versionName);
        } catch (JSONException | android.content.pm.PackageManager.NameNotFoundException e) {
            // leave the fields that could not be read out
        }
        return meta.toString();
    }

    public void verify(String certifyId, boolean useMsgBox, ZIMCallback callback) {
        handler.post(() -> {
            ZIMResponse response = new ZIMResponse();
            response.code = ZIM_SUCCESS;
            callback.response(response);
        });
    }
}
