package com.pay.paytypelibrary;

// Stand-in for SandPay's cashier result (not served; a billing service): the order the cashier
// hands back under the "orderInfo" extra, naming how to go on paying (WeChat mini program token
// or UnionPay trade number). The stand-in cashier never hands one back: nothing is paid here.

import java.io.Serializable;

public class OrderInfo implements Serializable {
    private String tokenId;
    private String tradeNo;
    private String wxAppId;
    private String ghOriId;
    private String pathUrl;
    private String miniProgramType;

    public String getTokenId() {
        return tokenId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getGhOriId() {
        return ghOriId;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public String getMiniProgramType() {
        return miniProgramType;
    }

    @Override
    public String toString() {
        return "OrderInfo{tokenId=" + tokenId + ", tradeNo=" + tradeNo + ", wxAppId=" + wxAppId
                + ", ghOriId=" + ghOriId + ", pathUrl=" + pathUrl + ", miniProgramType=" + miniProgramType + "}";
    }
}
