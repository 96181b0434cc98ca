package com.tencent.qcloud.tim.uikit.modules.message;

// Stand-in for TUIKit's message helpers (see TUIKit): builds custom messages, and turns IM
// messages into MessageInfo: text, image, the app's MsgData custom messages (a red-packet grab,
// 20106, is a tip line) and MessageCustom tips (a custom message with a businessID).

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.data.MsgChildData;
import com.tencent.data.MsgData;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;

import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {
    private static final Gson GSON = new Gson();

    public static V2TIMMessage buildGroupCustomMessage(String data) {
        return V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(StandardCharsets.UTF_8));
    }

    public static MessageInfo TIMMessage2MessageInfo(V2TIMMessage m) {
        switch (m.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return new MessageInfo(m, MessageInfo.MSG_TYPE_TEXT, m.getTextElem().getText());
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return new MessageInfo(m, MessageInfo.MSG_TYPE_IMAGE, "[图片]");
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                String data = new String(m.getCustomElem().getData(), StandardCharsets.UTF_8);
                try {
                    JsonObject o = JsonParser.parseString(data).getAsJsonObject();
                    if (o.has("businessID"))
                        return new MessageInfo(m, MessageInfo.MSG_TYPE_TIPS, tip(GSON.fromJson(o, MessageCustom.class)));
                    if (o.has("type")) {
                        MsgData d = GSON.fromJson(o, MsgData.class);
                        return new MessageInfo(m, d.type == 20106 ? MessageInfo.MSG_TYPE_TIPS : MessageInfo.MSG_TYPE_CUSTOM, d);
                    }
                } catch (RuntimeException ignored) {
                }
                return new MessageInfo(m, MessageInfo.MSG_TYPE_CUSTOM, "[自定义消息]");
            default:
                return new MessageInfo(m, MessageInfo.MSG_TYPE_CUSTOM, "[不支持的消息]");
        }
    }

    private static String tip(MessageCustom c) {
        StringBuilder sb = new StringBuilder(c.opUserName != null ? c.opUserName : String.valueOf(c.opUser)).append(' ').append(c.content);
        if (c.memberList != null) for (int i = 0; i < c.memberList.size(); i++) {
            ContactItemBean b = c.memberList.get(i);
            sb.append(i == 0 ? "" : "、").append(b.getNickname() != null && !b.getNickname().isEmpty() ? b.getNickname() : b.getId());
        }
        return sb.toString();
    }

    /** One line that tells what the message is, as the chat list and tips show it. */
    public static String getSummary(MessageInfo info) {
        if (!(info.getExtra() instanceof MsgData)) return String.valueOf(info.getExtra());
        MsgData d = (MsgData) info.getExtra();
        MsgChildData c = d.data;
        if (c == null) return "[自定义消息]";
        try {
            switch (d.type) {
                case 20100:
                    return "[视频] " + c.video.intro;
                case 20101:
                    return "[商品] " + c.goods.name;
                case 20102:
                    return "[商品] " + c.shop_goods.spu.name;
                case 20103:
                    return "[秒杀商品] " + c.seckill_goods.spus.name;
                case 20104:
                    return "[店铺] " + c.shop.name;
                case 20105:
                    return "[红包] " + c.red_packet.title;
                case 20106:
                    return c.user.name + " 领取了 " + c.red_packet_tip.sendName + " 的红包";
                case 20108:
                    return "[幸运买] " + c.seckill_goods.spus.name;
            }
        } catch (NullPointerException ignored) {
        }
        return c.desc != null ? c.desc : "[自定义消息]";
    }
}
