/*
 * Serializable record with integer status and type and several location strings: province, city,
 * districts, area and maddresses. It also holds fpic, bpic and lice strings, a contact name and
 * phone, industry alongside industryStr, and an intro. Every field can only be read, through a
 * getter.
 */
package com.cy8.android.myapplication.bean;

import java.io.Serializable;

/**
 * Serializable lets the whole object be put into an Intent extra or Bundle. Every field is an int
 * or a String, so it serializes with no extra handling.
 */
public class SettlementInfoBean implements Serializable {
    private int status;
    private int type;
    private String province;
    private String city;
    private String districts;
    private String area;
    private String fpic;
    private String bpic;
    private String lice;
    private String name;
    private String phone;
    private String industry;
    private String industryStr;
    private String intro;
    private String maddresses;

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistricts() {
        return districts;
    }

    public String getArea() {
        return area;
    }

    public String getFpic() {
        return fpic;
    }

    public String getBpic() {
        return bpic;
    }

    public String getLice() {
        return lice;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getIndustry() {
        return industry;
    }

    public String getIndustryStr() {
        return industryStr;
    }

    public String getIntro() {
        return intro;
    }

    public String getMaddresses() {
        return maddresses;
    }
}
