/*
 * Wraps one private SharedPreferences file opened by name through BaseCore.app. Missing keys read
 * back as an empty string, zero or the given default.
 */
package com.base.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.base.core.ui.BaseCore;

/**
 * SharedPreferences 按名称存取
 */
public class SPUtils {
    private final SharedPreferences sp;

    public SPUtils(String name) {
        // BaseCore.app must be set before the first instance is built; otherwise this line throws
        // a NullPointerException.
        sp = BaseCore.app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public long getLong(String key) {
        return getLong(key, 0);
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }
}
