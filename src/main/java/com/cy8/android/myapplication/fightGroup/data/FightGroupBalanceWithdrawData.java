/*
 * Holds an id and a whole-number amount, set by the constructor and left public.
 */
package com.cy8.android.myapplication.fightGroup.data;

public class FightGroupBalanceWithdrawData {
    public int id;
    public int amount;

    public FightGroupBalanceWithdrawData(int id, int amount) {
        this.id = id;
        this.amount = amount;
    }
}
