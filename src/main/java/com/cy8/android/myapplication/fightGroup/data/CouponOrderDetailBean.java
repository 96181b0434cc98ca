/*
 * Data holder for an order detail in two parts. Bank account fields are read directly as public
 * fields; an info part holds a status code and its text, the paid amount, a payment image and a
 * failure reason, and is read only through getters.
 */
package com.cy8.android.myapplication.fightGroup.data;

public class CouponOrderDetailBean {
    private BankBean bank;
    private InfoBean info;

    public BankBean getBank() {
        return bank;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class BankBean {
        public String account_number;
        public String account_name;
        public String bank;
    }

    public static class InfoBean {
        private int status;
        private String status_str;
        /**
         * The amount is kept as text.
         */
        private String pay_amount;
        private String pay_image;
        private String fail_reason;

        public int getStatus() {
            return status;
        }

        public String getStatus_str() {
            return status_str;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public String getPay_image() {
            return pay_image;
        }

        public String getFail_reason() {
            return fail_reason;
        }
    }
}
