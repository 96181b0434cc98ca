/*
 * Process-wide list of live activities in creation order, so the last entry counts as the current
 * one. The finishing helpers loop over a copy because they remove entries while looping. Each
 * finished activity later calls removeActivity(this) from onDestroy, which is then a no-op.
 */
package com.base.core.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的 Activity 栈, BaseActivity 创建时加入、销毁时移除
 */
public class ActivityHandler {
    private static final ActivityHandler instance = new ActivityHandler();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityHandler getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    //关闭并移除某一类的 Activity
    public void removeActivity(Class<? extends Activity> clazz) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Compares exact classes, so subclasses of clazz stay open.
            if (activity.getClass() == clazz) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    private Activity currentActivity() {
        // Returns null when the list is empty, in which case every activity is finished.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    //关闭除栈顶(当前)以外的所有 Activity
    public void finishAllActivityEcepteCurrent() {
        Activity current = currentActivity();
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != current) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }
}
