/*
 * Serializable holder of coin settings, read straight from public fields. Exchange, recharge,
 * withdrawal and transfer each pair a String switch with double fees, per-user minimums and daily
 * maximums. The toglc, told, tocc, totg and tobl groups each have a switch, a same-named double
 * and a fee. There are also extra switches, an int multiple and an address, and being Serializable
 * lets an instance go into an Android Intent or Bundle as is.
 */
package com.cy8.android.myapplication.bean;

import java.io.Serializable;

public class CoinConfigData implements Serializable {
    public int multiple;
    public String exchangeSwitch;
    public String exchangeInstr;
    public double exchangeFee;

    public double exchangeUserDayMax;

    public double exchangeUserMin;

    public String rechargeSwitch;
    public double rechargeUserMin;

    public String withdrawalSwitch;
    public String withdrawalInstr;
    public double withdrawalFee;
    public double withdrawalUserMin;
    public double withdrawalUserDayMax;

    public String transferSwitch;
    public String transferInstr;
    public double transferFee;
    public double transferUserMin;
    public double transferUserDayMax;

    public String address;

    public String toglcSwitch;
    public double toglcFee;
    public double toglc;

    public String toldSwitch;
    public double told;
    public double toldFee;

    public String toccSwitch;
    public double tocc;
    public double toccFee;

    public String totgSwitch;
    public double totg;
    public double totgFee;

    public String toluckSwitch;
    public double toblFee;
    public double tobl;
    public String toblSwitch;
    public String togroupSwitch;

    public double stobFee;
    public double extrFee;

}
