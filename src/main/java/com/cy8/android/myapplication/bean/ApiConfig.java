/*
 * Holds app-wide settings that Gson reads from a JSON object: a version, a CDN domain, many
 * feature switches kept as Strings, agreement texts, after-sales reason lists, and nested groups
 * for spell-group payment, lucky auction, invite, live, store task and turntable settings. Most
 * fields are private behind plain getters and setters; a few are public and read directly. Nothing
 * is derived here. Each value is what the deserializer stored, so a key missing from the JSON
 * leaves objects and Strings null and ints 0, and callers check for that before use.
 */
package com.cy8.android.myapplication.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Plain data class with no logic of its own; the static nested classes below model the nested JSON
 * objects.
 */
public class ApiConfig {
    private int version;
    private String cdn_domain;
    /**
     * Public and read directly; StoreUpgradeBean holds only the share_wx_info string.
     */
    public StoreUpgradeBean store_task;
    public String shop_guide;
    public String brandSubsidySwitch;
    /**
     * Null when the JSON lacks this object, so callers of getSpell_group() check for null before
     * reading its payment flags.
     */
    private SpellGroup spell_group;
    /**
     * Its LuckyAuction type holds a second set of the sg switches and agreement text, separate
     * from the ones on this class.
     */
    private LuckyAuction luck_auction;


    /**
     * Top-level String switch, separate from SpellGroup's int medal_lottery_status and its
     * medal_lottery_url.
     */
    private String medalLotterySwitch;

    public String getWechatShareSwitch() {
        return WechatShareSwitch;
    }

    public void setWechatShareSwitch(String wechatShareSwitch) {
        WechatShareSwitch = wechatShareSwitch;
    }

    private String WechatShareSwitch;

    public String getService_url() {
        return service_url;
    }

    public void setService_url(String service_url) {
        this.service_url = service_url;
    }

    private String service_url;

    /**
     * Like the other switches it is a String, so checks compare text, and a missing key leaves it
     * null rather than off.
     */
    private String KillSwitch;


    public String getKillSwitch() {
        return KillSwitch;
    }

    public void setKillSwitch(String killSwitch) {
        KillSwitch = killSwitch;
    }

    public LuckyAuction getLuck_auction() {
        return luck_auction;
    }

    public void setLuck_auction(LuckyAuction luck_auction) {
        this.luck_auction = luck_auction;
    }

    public String getSgExtraSpellNumSwitch() {
        return sgExtraSpellNumSwitch;
    }

    public void setSgExtraSpellNumSwitch(String sgExtraSpellNumSwitch) {
        this.sgExtraSpellNumSwitch = sgExtraSpellNumSwitch;
    }

    public String getSgParticipantsShowSwitch() {
        return sgParticipantsShowSwitch;
    }

    public void setSgParticipantsShowSwitch(String sgParticipantsShowSwitch) {
        this.sgParticipantsShowSwitch = sgParticipantsShowSwitch;
    }

    /**
     * LuckyAuction has its own copy of this switch, filled from a different JSON object, so the
     * two values can differ.
     */
    private String sgParticipantsShowSwitch;

    public String getMedalLotterySwitch() {
        return medalLotterySwitch;
    }

    public void setMedalLotterySwitch(String medalLotterySwitch) {
        this.medalLotterySwitch = medalLotterySwitch;
    }

    /**
     * Another String switch; neither SpellGroup nor LuckyAuction carries a copy of this one.
     */
    private String sgExtraSpellNumSwitch;


    private String sgAgreementSwitch;

    public String getSgAgreementSwitch() {
        return sgAgreementSwitch;
    }

    public void setSgAgreementSwitch(String sgAgreementSwitch) {
        this.sgAgreementSwitch = sgAgreementSwitch;
    }


    /**
     * Top-level agreement text; LuckyAuction has its own spell_group_agreement, read from the
     * nested object.
     */
    private String spell_group_agreement;

    public String getSpell_group_agreement() {
        return spell_group_agreement;
    }

    public void setSpell_group_agreement(String spell_group_agreement) {
        this.spell_group_agreement = spell_group_agreement;
    }

    public LiveBean live;

    /**
     * Each entry is an untyped key/value map. Under Gson's default handling, JSON numbers inside
     * arrive as Double and strings as String, so readers cast what they take out.
     */
    private List<Map<String, Object>> express_list;


    public String getBbzSwitch() {
        return bbzSwitch;
    }

    public void setBbzSwitch(String bbzSwitch) {
        this.bbzSwitch = bbzSwitch;
    }

    private String bbzSwitch;//吧币

    public List<Map<String, Object>> getExpress_list() {
        return express_list;
    }

    public void setExpress_list(List<Map<String, Object>> express_list) {
        this.express_list = express_list;
    }

    public String getWalletSwitch() {
        return walletSwitch;
    }

    public void setWalletSwitch(String walletSwitch) {
        this.walletSwitch = walletSwitch;
    }

    private String walletSwitch;


    /**
     * Mixes value types: balance_pay_status, tg_pay_status, medal_lottery_status and
     * auto_spell_switch_status are ints, while the other payment entries are Strings. Each must be
     * tested with its own type, for example 1 as an int but "1" as text.
     */
    public static class SpellGroup {
        //余额支付
        private String balancePay;
        //余额支付 1,0
        private int balance_pay_status;
        //拼单  1,0
        private int tg_pay_status;
        //支付宝途狗(0，1)
        private String aliPay;
        //银行
        private String bankPay;
        //微信途狗
        private String WeChatPay;

        private String sandPayBankSwitch;

        public String getSandPayBankSwitch() {
            return sandPayBankSwitch;
        }

        public void setSandPayBankSwitch(String sandPayBankSwitch) {
            this.sandPayBankSwitch = sandPayBankSwitch;
        }

        private int medal_lottery_status;

        private String medal_lottery_url;

        public int getMedal_lottery_status() {
            return medal_lottery_status;
        }

        public void setMedal_lottery_status(int medal_lottery_status) {
            this.medal_lottery_status = medal_lottery_status;
        }

        public String getMedal_lottery_url() {
            return medal_lottery_url;
        }

        public void setMedal_lottery_url(String medal_lottery_url) {
            this.medal_lottery_url = medal_lottery_url;
        }

        //杉德微信支付(0，1)
        private String sandPay_WeChat;
        //杉德支付宝(0,1)
        private String sandPay_aliPay;
        //开启自动拼单？ 0关闭 1开启
        public int auto_spell_switch_status;

        public String getSandPay_WeChat() {
            return sandPay_WeChat;
        }

        public void setSandPay_WeChat(String sandPay_WeChat) {
            this.sandPay_WeChat = sandPay_WeChat;
        }

        public String getSandPay_aliPay() {
            return sandPay_aliPay;
        }

        public void setSandPay_aliPay(String sandPay_aliPay) {
            this.sandPay_aliPay = sandPay_aliPay;
        }

        public int getBalance_pay_status() {
            return balance_pay_status;
        }

        public void setBalance_pay_status(int balance_pay_status) {
            this.balance_pay_status = balance_pay_status;
        }

        public int getTg_pay_status() {
            return tg_pay_status;
        }

        public void setTg_pay_status(int tg_pay_status) {
            this.tg_pay_status = tg_pay_status;
        }

        public String getAliPay() {
            return aliPay;
        }

        public void setAliPay(String aliPay) {
            this.aliPay = aliPay;
        }

        public String getBankPay() {
            return bankPay;
        }

        public void setBankPay(String bankPay) {
            this.bankPay = bankPay;
        }

        public String getWeChatPay() {
            return WeChatPay;
        }

        public void setWeChatPay(String weChatPay) {
            WeChatPay = weChatPay;
        }

        public String getBalancePay() {
            return balancePay;
        }

        public void setBalancePay(String balancePay) {
            this.balancePay = balancePay;
        }
    }

    /**
     * Nested settings object with its own sgParticipantsShowSwitch, sgAgreementSwitch,
     * spell_group_agreement and balancePay, independent of the same-named fields on ApiConfig and
     * SpellGroup.
     */
    public static class LuckyAuction {
        /**
         * Public, unlike most of its neighbours, and read without an accessor.
         */
        public String Integral_Info;

        private String Integral_Switch;

        private String goodsListJoinNumSwitch;

        private String sortSwitch;

        private String sgParticipantsShowSwitch;

        private String sgAgreementSwitch;

        private String spell_group_agreement;


        private String balancePay;//余额支付

        public String getBalancePay() {
            return balancePay;
        }

        public void setBalancePay(String balancePay) {
            this.balancePay = balancePay;
        }

        public String getIntegral_Switch() {
            return Integral_Switch;
        }

        public void setIntegral_Switch(String integral_Switch) {
            Integral_Switch = integral_Switch;
        }

        //开启自动拼单？ 0关闭 1开启
        public int auto_spell_switch_status;
        /**
         * A separate key from the private Integral_Switch; it is public and has no accessor, and
         * both stay null when absent.
         */
        public String All_Integral_Switch;

        public String getGoodsListJoinNumSwitch() {
            return goodsListJoinNumSwitch;
        }

        public void setGoodsListJoinNumSwitch(String goodsListJoinNumSwitch) {
            this.goodsListJoinNumSwitch = goodsListJoinNumSwitch;
        }

        public String getSortSwitch() {
            return sortSwitch;
        }

        public void setSortSwitch(String sortSwitch) {
            this.sortSwitch = sortSwitch;
        }

        public String getSgParticipantsShowSwitch() {
            return sgParticipantsShowSwitch;
        }

        public void setSgParticipantsShowSwitch(String sgParticipantsShowSwitch) {
            this.sgParticipantsShowSwitch = sgParticipantsShowSwitch;
        }

        public String getSgAgreementSwitch() {
            return sgAgreementSwitch;
        }

        public void setSgAgreementSwitch(String sgAgreementSwitch) {
            this.sgAgreementSwitch = sgAgreementSwitch;
        }

        public String getSpell_group_agreement() {
            return spell_group_agreement;
        }

        public void setSpell_group_agreement(String spell_group_agreement) {
            this.spell_group_agreement = spell_group_agreement;
        }
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    private String agreement;
    //售后协议
    private String sales_agreement;

    public String getSales_agreement() {
        return sales_agreement;
    }

    public void setSales_agreement(String sales_agreement) {
        this.sales_agreement = sales_agreement;
    }

    //售后原因
    @SerializedName("return:reason")
    private List<String> returnReason;

    @SerializedName("refund:reason")
    private List<String> refundReason;

    public List<String> getReturnReason() {
        return returnReason;
    }

    public void setReturnReason(List<String> returnReason) {
        this.returnReason = returnReason;
    }

    public List<String> getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(List<String> refundReason) {
        this.refundReason = refundReason;
    }


    /**
     * Null unless the JSON has an invite object; InviteBean carries nvite_copy and url.
     */
    private InviteBean invite;

    /**
     * By default Gson matches the field name as spelled, so the JSON key must read nvite_copy for
     * that field to be filled.
     */
    public static class InviteBean {

        private String nvite_copy;
        private String url;

        public String getNvite_copy() {
            return nvite_copy;
        }

        public void setNvite_copy(String nvite_copy) {
            this.nvite_copy = nvite_copy;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


    //转盘的切换
    private TurntableBean turntable;

    public TurntableBean getTurntable() {
        return turntable;
    }

    public void setTurntable(TurntableBean turntable) {
        this.turntable = turntable;
    }


    public SpellGroup getSpell_group() {
        return spell_group;
    }

    public void setSpell_group(SpellGroup spell_group) {
        this.spell_group = spell_group;
    }


    public InviteBean getInvite() {
        return invite;
    }

    public void setInvite(InviteBean invite) {
        this.invite = invite;
    }

    /**
     * Returns 0 when the JSON carried no version key.
     */
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * The CDN domain exactly as received; no slash or scheme is added here.
     */
    public String getCdn_domain() {
        return cdn_domain;
    }

    public void setCdn_domain(String cdn_domain) {
        this.cdn_domain = cdn_domain;
    }

    public static class StoreUpgradeBean {
        public String share_wx_info;

    }

    /**
     * All three fields are ints, so a missing key reads as 0, which for auth_status and status
     * means no under their codes.
     */
    public static class LiveBean {
        public int auth_status;//是否已验证身份信息 0否 1是
        public int monitor_speed_time;//多少秒监控一次
        public int status;//直播功能开关 0否 1是
    }

}
