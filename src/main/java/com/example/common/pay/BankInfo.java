package com.example.common.pay;

import java.io.Serializable;

/**
 * 收款银行账户
 */
public class BankInfo implements Serializable {
    public String account_name;
    public String account_number;
    public String bank;
    public String code_desc;
}
