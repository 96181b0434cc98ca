/*
 * appUpdate sends the current version name and code to getVersion. It turns the loosely typed
 * result into a VersionBean by a Gson round trip, and shows the dialog only if the server version
 * is newer and has a URL. isNewer prefers the integer version_code and falls back to comparing
 * dotted names. The dialog opens the URL in a viewer app. A forced update cannot be cancelled and
 * finishes the activity on either button.
 */
package com.example.common.apkupdate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.base.core.net.BaseObserver;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.cy8.android.myapplication.ApiStore;
import com.example.common.utils.AppUtil;
import com.example.common.widgets.CommonDailog;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 检查更新: 向服务器查询最新版本(参数 platform=android, version=当前版本名, version_code=当前版本号),
 * 比当前新时弹窗提示, 点更新用浏览器打开下载地址; 强制更新时不能关闭, 取消即退出页面.
 * showTip 为 true(手动检查)时, 已是最新或查询失败也会提示
 */
public class ApkUpdateUtils {

    public static void appUpdate(Activity activity, boolean showTip) {
        Map<String, Object> map = new HashMap<>();
        map.put("platform", "android");
        map.put("version", AppUtil.getVersionName(activity));
        map.put("version_code", AppUtil.getVersionCode(activity));
        RetrofitClient.createApi(ApiStore.class)
                .getVersion(map)
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(null, showTip) {
                    @Override
                    protected void onSuccess(Object o) {
                        Gson gson = new Gson();
                        // Serialising to JSON and parsing again maps the generic result, such as a
                        // map, onto VersionBean fields. A null result gives no bean.
                        VersionBean bean = o == null ? null : gson.fromJson(gson.toJson(o), VersionBean.class);
                        // Shows no dialog or toast once the activity is finishing, because the
                        // reply may arrive after the page has closed.
                        if (activity.isFinishing()) return;
                        if (bean != null && isNewer(activity, bean) && !TextUtils.isEmpty(bean.url)) {
                            showDialog(activity, bean);
                        } else if (showTip) {
                            Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private static boolean isNewer(Activity activity, VersionBean bean) {
        // A positive version_code decides on its own: server 12 against app 11 counts as newer
        // even if the names match. 0 or less, including a missing field, falls back to the names.
        if (bean.version_code > 0) return bean.version_code > AppUtil.getVersionCode(activity);
        return compareVersion(bean.version, AppUtil.getVersionName(activity)) > 0;
    }

    /**
     * 按点分隔的数字逐段比较, 如 1.10.0 > 1.9.3
     */
    static int compareVersion(String a, String b) {
        // A null side counts as having no segments, so it compares as all zeros.
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Missing segments count as 0, so 1.2 equals 1.2.0. Example, 1.10.0 against 1.9.3: the
            // first segments are 1 and 1, then 10 > 9, so the result is 1.
            int m = i < x.length ? toInt(x[i]) : 0;
            int n = i < y.length ? toInt(y[i]) : 0;
            if (m != n) return Integer.compare(m, n);
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            // Non-digits are stripped, so "3-beta" becomes 3. An empty remainder, or digits too
            // large for an int, throw and give 0.
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void showDialog(Activity activity, VersionBean bean) {
        // Only exactly 1 means the update is forced.
        boolean force = bean.is_force == 1;
        CommonDailog dialog = new CommonDailog(activity);
        // A forced dialog cannot be dismissed with the back key, so the user has to pick a button.
        dialog.setCancelable(!force);
        dialog.setTitle("发现新版本 " + (bean.version == null ? "" : bean.version), bean.content);
        dialog.setLeft(force ? "退出" : "以后再说");
        dialog.setRight("立即更新");
        dialog.setListener(new CommonDailog.CommonListener() {
            @Override
            public void left() {
                // On a forced update, leaving without updating closes the activity.
                if (force) activity.finish();
            }

            @Override
            public void right() {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.url));
                // Checks for an app that can open the URL first, because startActivity throws
                // ActivityNotFoundException when there is none.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, "未找到可以下载的应用", Toast.LENGTH_SHORT).show();
                }
                // A forced update finishes the page even after the download link has been opened.
                if (force) activity.finish();
            }
        });
        dialog.show();
    }
}
