/*
 * Wraps a single integer count behind a getter and setter. The count is 0 until it is set.
 */
package com.cy8.android.myapplication.fightGroup.data;

public class InitBean {
    private int spell_stats_num;

    public int getSpell_stats_num() {
        return spell_stats_num;
    }

    public void setSpell_stats_num(int spell_stats_num) {
        this.spell_stats_num = spell_stats_num;
    }
}
