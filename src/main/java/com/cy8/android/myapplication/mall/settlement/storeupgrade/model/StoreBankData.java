package com.cy8.android.myapplication.mall.settlement.storeupgrade.model;

import java.io.Serializable;

/**
 * A store upgrade paid by bank transfer: the order to pay, the account to pay into and a notice.
 */
public class StoreBankData implements Serializable {
    public int order_id;
    public String order_price;
    public String pay_price;
    public String notice;
    public BankInfoBean bank_info;

    /**
     * code_desc is an optional line about the transfer code.
     */
    public static class BankInfoBean implements Serializable {
        public String account_name;
        public String account_number;
        public String bank;
        public String code_desc;
    }
}
