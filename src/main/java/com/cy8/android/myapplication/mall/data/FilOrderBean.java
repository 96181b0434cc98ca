package com.cy8.android.myapplication.mall.data;

import com.example.common.pay.BankInfo;

import java.io.Serializable;

/**
 * Serializable, so it can travel in Intent extras. order_price stays a string, and both status
 * fields use the codes listed above.
 */
public class FilOrderBean implements Serializable {
    /**
     * "user_id": 用户id
     * "order_no": fil商户转账订单编号
     * "order_price": 转账价格(块)
     * "order_status": 0-待转账，1-转账成功待支付，2-支付成功，3-取消成功
     * "brank_pic": 银行截图
     * "created_at": 创建时间
     * "updated_at": 修改时间
     * "status": 申请的状态，0-待审核，1-通过，2-拒绝
     */

      public BankInfo bank_info;
    public int order_id;
    public   int user_id;
    public String order_no;
    public String order_price;
    public int order_status;
    public String brank_pic;
    public String created_at;
    public String updated_at;
    public   int status;



}
