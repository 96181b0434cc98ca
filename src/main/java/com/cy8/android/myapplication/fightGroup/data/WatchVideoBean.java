/*
 * Progress counter of complete out of total, both plain ints with getters only.
 */
package com.cy8.android.myapplication.fightGroup.data;

public class WatchVideoBean {
    private int complete;
    private int total;

    public int getComplete() {
        return complete;
    }

    public int getTotal() {
        return total;
    }
}
