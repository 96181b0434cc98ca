/*
 * Serializable user profile holding identity and contact data, gender, signature, several status
 * ints, social counters, icon strings, IM id and sig, an address and a nested inviter. Most fields
 * are read through getters. cer_status, spell_group_vip, is_follow and im_user_id also have
 * setters, while cer_info, im_user_sig and address have setters only. Two derived getters turn
 * signature and gender into display text.
 */
package com.cy8.android.myapplication.bean;

import com.cy8.android.myapplication.mall.data.AddressBean;

import java.io.Serializable;

/**
 * For Java serialization of a UserBean to succeed, every field type must be serializable.
 * CreInfoBean and InviterBean are, and AddressBean, stored here as well, must be too.
 */
public class UserBean implements Serializable {
    private int id;
    private String name;
    private String avatar;
    private String phone;
    private String code;
    private int gender;
    private String signature;
    private int cer_status;
    private CreInfoBean cer_info;
    private int senior_status;
    private int trade_status;
    private boolean spell_group_vip;
    private boolean is_follow;
    private boolean is_fans;
    private int fans_num;
    private int follow_num;
    private int praise_num;
    private int reward_num;
    private int team_num;
    private String level_icon;
    private String mlevel_icon;
    private String im_user_id;
    private String im_user_sig;
    private AddressBean address;
    /**
     * inviter is public with no accessor, so callers read and assign it directly. It stays null
     * until something sets it.
     */
    public InviterBean inviter;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }

    public int getGender() {
        return gender;
    }

    public int getCer_status() {
        return cer_status;
    }

    public void setCer_status(int cer_status) {
        this.cer_status = cer_status;
    }

    public void setCer_info(CreInfoBean cer_info) {
        this.cer_info = cer_info;
    }

    public int getSenior_status() {
        return senior_status;
    }

    public int getTrade_status() {
        return trade_status;
    }

    public boolean isSpell_group_vip() {
        return spell_group_vip;
    }

    public void setSpell_group_vip(boolean spell_group_vip) {
        this.spell_group_vip = spell_group_vip;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public boolean isIs_fans() {
        return is_fans;
    }

    public int getFans_num() {
        return fans_num;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public int getReward_num() {
        return reward_num;
    }

    public int getTeam_num() {
        return team_num;
    }

    public String getLevel_icon() {
        return level_icon;
    }

    public String getMlevel_icon() {
        return mlevel_icon;
    }

    public String getIm_user_id() {
        return im_user_id;
    }

    public void setIm_user_id(String im_user_id) {
        this.im_user_id = im_user_id;
    }

    public void setIm_user_sig(String im_user_sig) {
        this.im_user_sig = im_user_sig;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Returns a fixed placeholder sentence when signature is null or empty, and the signature
     * otherwise. A signature of only spaces is not empty, so it is returned as it is.
     */
    public String getSignStr() {
        return signature == null || signature.isEmpty() ? "这个人很懒，什么都没有留下" : signature;
    }

    /**
     * Maps gender 1 to the male label and 2 to the female label. 0, negative numbers and any other
     * value fall through to the confidential label.
     */
    public String getSexName() {
        return gender == 1 ? "男" : gender == 2 ? "女" : "保密";
    }

    /**
     * Small record of the inviting user with public fields. It implements Serializable because
     * UserBean holds it and is itself serialized.
     */
    public static class InviterBean implements Serializable {
        public int id;
        public String name;
        public String phone;
        public String avatar;
    }
}
