/*
 * Read-only log entry: title, icon, an amount held as a double, an integer status, a creation time
 * kept as a string, and a nested extend object that carries one info string. It is not
 * Serializable, so it cannot travel as a Serializable extra.
 */
package com.cy8.android.myapplication.fightGroup.data;

public class LuckyLogBean {
    private String title;
    private String icon;
    private double amount;
    private int status;
    private String created_at;
    private ExtendBean extend;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public double getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private String info;

        public String getInfo() {
            return info;
        }
    }
}
