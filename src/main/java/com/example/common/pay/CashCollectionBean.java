package com.example.common.pay;

import com.google.gson.annotations.SerializedName;

/**
 * 下单后的收款信息: order_id 订单号; wx_result 微信支付参数; alipay_result 支付宝订单串;
 * sand_result / sand_str_result 杉德收银台参数与网页地址; bank_result 对公转账账户;
 * deduction_all 抵扣已付清全部金额
 */
public class CashCollectionBean {
    private String order_id;
    private WxResult wx_result;
    private String alipay_result;
    private Object sand_result;
    private String sand_str_result;
    private BankInfo bank_result;
    @SerializedName("deduction_all")
    private boolean deductionAll;

    public static class WxResult {
        public String appid;
        public String partnerid;
        public String prepayid;
        @SerializedName("package")
        public String packageValue;
        public String noncestr;
        public String timestamp;
        public String sign;
    }

    public String getOrder_id() {
        return order_id;
    }

    public WxResult getWx_result() {
        return wx_result;
    }

    public String getAlipay_result() {
        return alipay_result;
    }

    public Object getSand_result() {
        return sand_result;
    }

    public String getSand_str_result() {
        return sand_str_result;
    }

    public BankInfo getBank_result() {
        return bank_result;
    }

    public boolean isDeductionAll() {
        return deductionAll;
    }
}
