package com.tencent.liteav.basic.module;

// Stand-in for the Tencent LiteAV SDK's status board: values that modules publish under their id
// and a numeric key (see StatusModule), read back by the reporters. Missing values read as 0/"".

import java.util.HashMap;
import java.util.Map;

public class TXCStatus {
    private static final Map<String, Object> values = new HashMap<>();

    static synchronized void set(String id, int key, Object value) {
        values.put(id + "/" + key, value);
    }

    private static synchronized Object get(String id, int key) {
        return values.get(id + "/" + key);
    }

    public static int getIntValue(String id, int key) {
        Object v = get(id, key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public static double getValue(String id, int key) {
        Object v = get(id, key);
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    public static String getStringValue(String id, int key) {
        Object v = get(id, key);
        return v == null ? "" : String.valueOf(v);
    }
}
