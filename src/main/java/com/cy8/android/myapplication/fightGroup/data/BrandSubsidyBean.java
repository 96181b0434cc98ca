/*
 * One brand subsidy record: a subsidy amount as a double, a count and a date kept as text.
 */
package com.cy8.android.myapplication.fightGroup.data;

//品牌补贴
public class BrandSubsidyBean {
    public double subsidy;
    public int num;
    public String date;
}
