package com.cy8.android.myapplication.mall.settlement.storeupgrade.model;

import com.cy8.android.myapplication.bean.MessageNoticeItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The user's store page. Balances and incomes are strings; store is null until a store is
 * unlocked; free_trial is the level offered for free; message feeds the notice ticker.
 */
public class StoreMainData implements Serializable {
    public int status;
    public StoreBean store;
    public String tg_balance;
    public String glc_balance;
    public String today;
    public String yesterday;
    public String surplus;
    public int accelerate;
    public int umessage;
    public StoreLevelData free_trial;
    public String store_sum;
    public int store_count;
    public List<MessageNoticeItem.NewestBean> message;
    public int ec_max_use;
    public int ec_used;

    /**
     * issued of output candies are paid out so far; surplus and mature_surplus are days;
     * pledge is the deposit.
     */
    public static class StoreBean implements Serializable {
        @SerializedName("package")
        public PackageBean packageX;
        public String created_at;
        public String takeeffect_at;
        public int surplus;
        public int mature_surplus;
        public String pledge;
        public double issued;
        public double output;
    }

    public static class PackageBean implements Serializable {
        public String name;
        public List<String> pics;
        public String details;
    }
}
