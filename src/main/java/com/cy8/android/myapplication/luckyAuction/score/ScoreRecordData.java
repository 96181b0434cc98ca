/*
 * Holds one score record as ScoreRecordAdapter shows it. An action of 1 is shown with a plus sign
 * and any other value with a minus.
 */
package com.cy8.android.myapplication.luckyAuction.score;

public class ScoreRecordData {

    public int action;

    public double amount;

    public String created_at;

    public String currency;
    public String icon;

    public int id;
    public int status;
    public int target_id;
    public String title;
    public String type;
}
