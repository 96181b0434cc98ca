package com.cy8.android.myapplication.mall.data;

/**
 * The address a returned goods is sent to, with the seller's remark.
 */
public class OrderAddressBean {
    private String consignee;
    private String tel;
    private String address;
    private String refund_remark;

    public String getConsignee() {
        return consignee;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getRefund_remark() {
        return refund_remark;
    }
}
