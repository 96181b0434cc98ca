/*
 * Looks up a resource id by reading a public static int field by name through reflection. Any
 * failure, including a missing field, gives 0.
 */
package com.example.common.utils;

public class ResourceMan {

    /**
     * 按名字取资源 id, 如 getResId("ic_a", R.drawable.class); 没有时为 0
     */
    public static int getResId(String name, Class<?> c) {
        try {
            return c.getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
