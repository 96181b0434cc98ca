/*
 * Wraps the Tencent IM V2TIM SDK for the app: it starts the SDK, logs in, joins, leaves and
 * dismisses groups, sends text, image and custom messages, and builds MsgData payloads for those
 * messages. The SDK is meant to be initialized with initImConfig before login, and login must
 * succeed before any group or message call. The builder methods share one pattern: a MsgData gets
 * a numeric type code and a send time, plus a MsgChildData holding the current user (read from
 * KsstoreSp) and the shared item. Callers serialize a MsgData into bytes for sendGroupCustomMsg or
 * sendC2CCustomMessage; txtMsg does this itself by attaching the Gson JSON of getC2CMsgData.
 */
package com.cy8.android.myapplication.live.tools;

import android.content.Context;
import android.util.Log;

import com.base.core.ui.BaseCallback;
import com.cy8.android.myapplication.MyApplication;
import com.cy8.android.myapplication.bean.UserBean;
import com.cy8.android.myapplication.bean.VideoBean;
import com.cy8.android.myapplication.comon.utils.KsstoreSp;
import com.cy8.android.myapplication.fightGroup.data.FGGoodsBean;
import com.cy8.android.myapplication.mall.data.GoodsDetailBean;
import com.cy8.android.myapplication.mall.data.SecGoodsDetailBean;
import com.cy8.android.myapplication.mall.data.StoreInfoBean;
import com.example.common.utils.MyLogUtils;
import com.example.common.utils.TimeUtils;
import com.google.gson.Gson;
import com.tencent.data.GoodsSpuBean;
import com.tencent.data.MsgChildData;
import com.tencent.data.MsgData;
import com.tencent.data.MsgRedPacketTipBean;
import com.tencent.data.MsgSecGoodsBean;
import com.tencent.data.MsgShareGoodBean;
import com.tencent.data.MsgShareVideoBean;
import com.tencent.data.MsgShopBean;
import com.tencent.data.MsgShopGoodsData;
import com.tencent.data.OrderUserBean;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

/**
 * The class holds no fields and every method is static, so all state lives in the V2TIMManager
 * singleton and the user stored in KsstoreSp.
 */
public class IMTools {

    /**
     * Starts the SDK singleton with the app id in MyApplication.imSdkId and log level 4. Call it
     * once, before login.
     */
    public static void initImConfig(Context context){
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        // 设置日志级别
        config.setLogLevel(4);
        // 初始化 SDK 并设置 V2TIMSDKListener 的监听对象
        V2TIMManager.getInstance().initSDK(context, MyApplication.imSdkId, config, new V2TIMSDKListener() {
            @Override
            public void onConnecting() {
                Log.e("1111","正在连接到腾讯云服务器");
            }

            @Override
            public void onConnectSuccess() {
                Log.e("1111","已经成功连接到腾讯云服务器");
            }

            @Override
            public void onConnectFailed(int code, String error) {
                Log.e("1111","连接腾讯云服务器失败");
            }

            @Override
            public void onUserSigExpired() {
                // The listener method is a class method rather than an interface method, so the
                // super call keeps any base behaviour before logging.
                super.onUserSigExpired();
                Log.e("1111","登录失效");
            }
        });
    }

    /**
     * Reduces the async login result to an integer for BaseCallback: 1 on success and 0 on any
     * error. callback may be null, and both branches check for that; the error code and
     * description reach only the log.
     */
    public static void login(String imId, String imNum, BaseCallback<Integer> callback){
        V2TIMManager.getInstance().login(imId, imNum, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.e("1111","登录成功");
                if(callback!=null){
                    callback.response(1);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if(callback!=null){
                    callback.response(0);
                }
                Log.e("1111","登录失败："+"code--"+code+";"+"错误信息："+desc);
            }
        });

    }

    /**
     * Always asks for the list from position 0, so it returns only the first page, capped at
     * GETCONVERSATIONCOUNT entries. Paging further would need the next sequence from
     * V2TIMConversationResult.
     */
    public static void getConversationList(int GETCONVERSATIONCOUNT, V2TIMValueCallback<V2TIMConversationResult> v2TIMValueCallback) {
        V2TIMManager.getConversationManager().getConversationList(0, GETCONVERSATIONCOUNT, v2TIMValueCallback);

    }


    /**
     * Joins the room and drops the outcome: both callback bodies are empty, so the caller cannot
     * tell whether the join worked.
     */
    public static void joinGroup(String imRoomId) {
        V2TIMManager.getInstance().joinGroup(imRoomId,"AVChatRoom", new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * 主播解散群聊
     * @param imRoomId
     */
    public static void dismissGroup(String imRoomId, V2TIMCallback callback) {
        // The caller's callback goes straight to the SDK, so the caller handles success and
        // failure.
        V2TIMManager.getInstance().dismissGroup(imRoomId,callback);
    }


    /**
     * Variant for callers that need the result; the overload below is fire-and-forget.
     */
    public static void quitGroup(String imRoomId, V2TIMCallback callback) {
        V2TIMManager.getInstance().quitGroup(imRoomId,callback);
    }

    /**
     * Leaves the room and ignores both success and failure.
     */
    public static void quitGroup(String imRoomId) {
        V2TIMManager.getInstance().quitGroup(imRoomId,new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * Sends plain text to the group with priority argument 3. The outcome goes only to the log, so
     * callers get no signal.
     */
    public static void sendGroupMsg(String msg,String imRoomId) {

        V2TIMManager.getInstance().sendGroupTextMessage(msg, imRoomId, 3, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.e("1111", "成功信息："+v2TIMMessage.getMsgID());
            }

            @Override
            public void onError(int code, String desc) {

                Log.e("1111", "错误信息："+desc);
                Log.e("1111", "错误码："+code);

            }
        });

    }

    //发布消息
    public static void sendGroupCustomMsg(byte[] customData, String imRoomId, MsgCallBack callBack) {
        //发送自定义内容
        V2TIMManager.getInstance().sendGroupCustomMessage(customData, imRoomId, 3, new V2TIMValueCallback<V2TIMMessage>() {
            // callBack is used with no null check, so callers of this overload must pass a
            // non-null MsgCallBack. The SDK message is forwarded so the caller can read its ID or
            // content.
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.e("1111", "成功信息："+v2TIMMessage.getMsgID());
                callBack.onSuccess(v2TIMMessage);

            }

            @Override
            public void onError(int code, String desc) {
                Log.e("1111", "错误信息："+desc);
                Log.e("1111", "错误码："+code);
                callBack.onError(code,desc);

            }
        });
    }

    /**
     * Same send as the overload above, but the outcome is only logged, for callers that don't care
     * about delivery.
     */
    public static void sendGroupCustomMsg(byte[] customData, String imRoomId) {
        V2TIMManager.getInstance().sendGroupCustomMessage(customData, imRoomId, 3, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.e("1111", "成功信息："+v2TIMMessage.getMsgID());
            }

            @Override
            public void onError(int code, String desc) {

                Log.e("1111", "错误信息："+desc);
                Log.e("1111", "错误码："+code);

            }
        });
    }

    //点对点发消息
    public static void sendC2CCustomMessage(byte[] customData, String imId, MsgCallBack callBack){
        // One-to-one counterpart of the group custom send. imId is the receiver's IM user id, and
        // callBack must be non-null because both paths call it directly.
        V2TIMManager.getInstance().sendC2CCustomMessage(customData,imId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.e("1111", "成功信息："+v2TIMMessage.getMsgID());
                callBack.onSuccess(v2TIMMessage);
            }

            @Override
            public void onError(int code, String desc) {
                Log.e("1111", "错误信息："+desc);
                Log.e("1111", "错误码："+code);
                callBack.onError(code,desc);
            }
        });
    }

    //发送文字消息,私聊
    public static void txtMsg(String msg, String imId, V2TIMSendCallback<V2TIMMessage> callback) {
        // The text is sent twice: once as the message body, and again inside a MsgData (type
        // 20000, with the sender's profile) serialized by Gson into the cloud custom data. A
        // receiver can then read sender details without another lookup.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(msg);
        v2TIMMessage.setCloudCustomData(new Gson().toJson(getC2CMsgData(msg)));
        // In argument order: receiver imId, no group id (a one-to-one message), priority 0,
        // onlineUserOnly false so offline users still get it, and no offline push info.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, imId, null, 0, false, null,callback);
    }

    //发送图片消息，私聊
    public static void imgMsg(String pic, String userId, V2TIMSendCallback<V2TIMMessage> callback){
        // Unlike txtMsg, no cloud custom data is attached, so the receiver gets only the image and
        // not the sender's MsgData profile.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(pic);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, userId, null, 0, false, null,callback);
    }

    //点赞消息
    public static MsgData getZanMessage(String imRoomId, int likeNum){
        // Builds the like event for a room. The user is copied inline with the same four fields
        // getUser copies, desc is empty, and likeNum travels in like_num.
        MsgData msgData = new MsgData();
        msgData.type = 10105;
        // Every builder stamps send_time through TimeUtils.Local2UTC at build time, not at send
        // time.
        msgData.send_time = TimeUtils.Local2UTC();
        UserBean userBean = KsstoreSp.getUserBean();
        OrderUserBean user = new OrderUserBean();
        user.avatar = userBean.getAvatar();
        user.id = userBean.getId();
        user.name = userBean.getName();
        user.im_user_id = userBean.getIm_user_id();
        MsgChildData childData = new MsgChildData();
        childData.user = user;
        childData.im_group_id = imRoomId;
        childData.desc = "";
        childData.like_num = likeNum;

        msgData.data = childData;
        return msgData;
    }


    //领取红包提示
    public static MsgData getPacketTip(String sendId,String sendName,int count,int chatType){
        // Builds the tip shown when a red packet is claimed. No im_group_id is set, so chatType in
        // the tip is the only marker of which chat it belongs to, and count is the number of
        // packets left.
        MsgData msgData = new MsgData();
        msgData.type = 20106;
        msgData.send_time = TimeUtils.Local2UTC();
        MsgRedPacketTipBean data = new MsgRedPacketTipBean();
        data.sendId = sendId;
        data.sendName = sendName;
        data.remainNum = count;
        MyLogUtils.e("11111 红包剩余数量："+data.remainNum);
        data.chatType = chatType;
        MsgChildData childData = new MsgChildData();
        childData.user = getUser();
        childData.desc = "领取红包";
        childData.red_packet_tip = data;
        msgData.data = childData;
        return msgData;
    }

    //群消息
    public static MsgData getMsgData(String desc, String im_group_id) {
        // Generic group chat message. It is the only builder besides getZanMessage that fills
        // im_group_id.
        MsgData msgData = new MsgData();
        msgData.type = 10102;
        msgData.send_time = TimeUtils.Local2UTC();

        MsgChildData childData = new MsgChildData();
        childData.user = getUser();
        childData.im_group_id = im_group_id;
        childData.desc = desc;
        msgData.data = childData;

        return msgData;
    }

    //私聊消息
    public static MsgData getC2CMsgData(String desc) {
        // Private-chat payload with type 20000 and no group id. txtMsg uses it to build the cloud
        // custom data.
        MsgData msgData = new MsgData();
        msgData.type = 20000;
        msgData.send_time = TimeUtils.Local2UTC();

        MsgChildData childData = new MsgChildData();
        childData.user = getUser();
        childData.desc = desc;
        msgData.data = childData;

        return msgData;
    }

    /**
     * Makes a new OrderUserBean on each call from the UserBean stored in KsstoreSp, copying
     * avatar, id, name and im_user_id. Messages therefore never share one user object.
     */
    private static OrderUserBean getUser(){
        UserBean userBean = KsstoreSp.getUserBean();
        OrderUserBean user = new OrderUserBean();
        user.avatar = userBean.getAvatar();
        user.id = userBean.getId();
        user.name = userBean.getName();
        user.im_user_id = userBean.getIm_user_id();
        return user;
    }


    //商品分享
    public static MsgData getMsgGoodsData(GoodsDetailBean bean) {
        // Copies five fields of the goods detail (id, name, pics, price, intro) into
        // MsgShareGoodBean. The local named num holds that goods bean, not a count.
        MsgData msgData = new MsgData();
        msgData.type = 20101;
        msgData.send_time = TimeUtils.Local2UTC();
        MsgShareGoodBean num = new MsgShareGoodBean();
        num.id = bean.getId();
        num.name = bean.getName();
        num.pics = bean.getPics();
        num.price = bean.getPrice();
        num.intro = bean.getIntro();
        MsgChildData childData = new MsgChildData();
        childData.user = getUser();
        childData.desc = "分享商品";
        childData.goods = num;
        msgData.data = childData;

        return msgData;
    }
    //店铺分享
    public static MsgData getMsgShopData(StoreInfoBean bean,int user_id) {
        // The store's logo goes into avatar. user_id comes from the caller, not from the
        // StoreInfoBean.
        MsgData msgData = new MsgData();
        msgData.type = 20104;
        msgData.send_time = TimeUtils.Local2UTC();
        MsgShopBean num = new MsgShopBean();
        num.avatar = bean.logo;
        num.id = bean.id;
        num.user_id = user_id;
        num.pics = bean.pics;
        num.name = bean.name;
        num.intro = bean.intro;
        MsgChildData childData = new MsgChildData();
        childData.user = getUser();
        childData.desc = "分享商铺";
        childData.shop = num;
        msgData.data = childData;
        return msgData;
    }
    //商铺商品分享
    public static MsgData getShopGoodsData(GoodsDetailBean bean,int user_id) {
        // goodsData.id holds the merchant id, while the goods id sits in spu.id. Unlike
        // getMsgGoodsData, intro is not copied.
        MsgData msgData = new MsgData();
        msgData.type = 20102;
        msgData.send_time = TimeUtils.Local2UTC();

        GoodsSpuBean spu = new GoodsSpuBean();
        spu.id = bean.getId();
        spu.name = bean.getName();
        spu.pics = bean.getPics();
        spu.price = bean.getPrice();

        MsgShopGoodsData goodsData = new MsgShopGoodsData();
        goodsData.id = bean.getMerchant_id();
        goodsData.user_id = user_id;
        goodsData.spu = spu;

        MsgChildData childData = new MsgChildData();
        childData.user = getUser();
        childData.desc = "分享商品";
        childData.shop_goods = goodsData;
        msgData.data = childData;

        return msgData;
    }

    //视屏分享
    public static MsgData getMsgVideoData(VideoBean bean) {
        // Holds two users: the video's author (avatar, id and name only, with no im_user_id)
        // inside video.user, and the sharing user from getUser in childData.user.
        MsgData msgData = new MsgData();
        msgData.type = 20100;
        msgData.send_time = TimeUtils.Local2UTC();
        MsgShareVideoBean num = new MsgShareVideoBean();
        num.cover = bean.getCover();
        num.id = bean.getId();
        num.intro = bean.getIntro();

        OrderUserBean orderUserBean = new OrderUserBean();
        orderUserBean.avatar = bean.getUser().getAvatar();
        orderUserBean.id = bean.getUser().getId();
        orderUserBean.name = bean.getUser().getName();
        num.user = orderUserBean;

        MsgChildData childData = new MsgChildData();
        childData.user = getUser();
        childData.desc = "分享视频";
        childData.video = num;

        msgData.data = childData;
        return msgData;
    }

    //秒杀商品
    public static MsgData getSecGoodsData(SecGoodsDetailBean bean) {
        // The SPU fields come from the nested bean.spus; the flash-sale ids and price come from
        // the outer bean.
        MsgData msgData = new MsgData();
        msgData.type = 20103;
        msgData.send_time = TimeUtils.Local2UTC();

        GoodsSpuBean spus = new GoodsSpuBean();
        spus.id = bean.spus.getId();
        spus.name = bean.spus.getName();
        spus.pics = bean.spus.getPics();
        spus.price = bean.spus.getPrice();

        MsgSecGoodsBean goodsBean = new MsgSecGoodsBean();
        goodsBean.id = bean.id;
        goodsBean.tb_id = bean.tb_id;
        goodsBean.spu_id = bean.spu_id;
        goodsBean.sku_id = bean.sku_id;
        goodsBean.price = bean.price;
        goodsBean.spus =spus;

        MsgChildData childData = new MsgChildData();
        childData.user = getUser();
        childData.desc = "分享秒杀商品";
        childData.seckill_goods = goodsBean;
        msgData.data = childData;
        return msgData;
    }

    //幸运拼分享
    public static MsgData getAuctionGoodsData(FGGoodsBean bean) {
        // Reuses MsgSecGoodsBean and the seckill_goods slot, so receivers must tell this apart
        // from a flash-sale share by type 20108. spu_id is left unset, tb_id and sku_id are fixed
        // at -999, and price is the group price, not the list price.
        MsgData msgData = new MsgData();
        msgData.type = 20108;
        msgData.send_time = TimeUtils.Local2UTC();

        GoodsSpuBean spus = new GoodsSpuBean();
        spus.id = bean.getId();
        spus.name = bean.getName();
        spus.pics = bean.getPics();
        spus.price = bean.getPrice();

        MsgSecGoodsBean goodsBean = new MsgSecGoodsBean();
        goodsBean.id = bean.getId();
        goodsBean.tb_id = -999;
        goodsBean.sku_id = -999;
        goodsBean.price = bean.getGroup_price();
        goodsBean.spus =spus;


        MsgChildData childData = new MsgChildData();
        childData.user = getUser();
        childData.desc = "分享幸运买商品";
        childData.seckill_goods = goodsBean;
        msgData.data = childData;
        return msgData;
    }


    /**
     * Callback for the custom-message senders. onSuccess receives the sent SDK message, and
     * onError receives the SDK code and description unchanged.
     */
    public interface MsgCallBack{
        void onSuccess(V2TIMMessage message);
        void onError(int code,String error);
    }
}
