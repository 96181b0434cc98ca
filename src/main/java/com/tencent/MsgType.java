/*
 * Integer codes for message kinds and red packet states, held as constants only. Live-room events
 * use 100xx values, and red packet and share messages use 201xx values. The red packet states 0,
 * 1, 2 and -1 form a separate set of small numbers.
 */
package com.tencent;

/**
 * All message codes differ from one another and from the red packet states, so each can stand for
 * one case in a switch; 10001 and 20107 have no constant.
 */
public class MsgType {
    /**
     * 关播
     */
    public static final int MSG_CLOSE_LIVE = 10000;
    /**
     * 主播暂离
     */
    public static final int MSG_ANCHOR_LEAVE = 10002;

    /**
     * 主播返回
     */
    public static final int MSG_ANCHOR_BACK = 10003;

    /**
     * 退出直播间
     */
    public static final int MSG_QUIT_LIVE = 10100;
    /**
     * 进入直播间
     */
    public static final int MSG_JOIN_LIVE = 10101;
    /**
     * 普通消息
     */
    public static final int MSG_GENERAL_NEWS = 10102;

    /**
     * 发送礼物
     */
    public static final int MSG_GIVE_GIFT = 10103;

    /**
     * 关注了主播
     */
    public static final int MSG_FOLLOW_ANCHOR = 10104;

    /**
     * 领取红包
     */
    public static final int MSG_RED_PACKET = 20105;
    /**
     * 红包提示
     */
    public static final int MSG_RED_PACKET_TIP = 20106;

    /**
     * 分享拍品信息
     */
    public static final int MSG_SHARE_AUCTION_GOODS = 20108;
    /**
     * 分享作品信息
     */
    public static final int MSG_SHARE_VIDEO = 20100;
    /**
     * 分享商品信息
     */
    public static final int MSG_SHARE_GOODS = 20101;
    /**
     * 分享商城商品信息
     */
    public static final int MSG_SHARE_SHOP_GOODS = 20102;

    /**
     * 分享秒杀商品信息
     */
    public static final int MSG_SHARE_SEC = 20103;

    /**
     * 分享店铺信息
     */
    public static final int MSG_SHARE_SHOP = 20104;

    /**
     * 红包未抢
     */
    public static final int RED_PACKET_NOT_GRAB = 0;
    /**
     * 红包全抢
     */
    public static final int RED_PACKET_GRAB_ALL = 1;
    /**
     * 红包已抢
     */
    public static final int RED_PACKET_GRAB = 2;
    /**
     * 过期的
     */
    public static final int RED_PACKET_OVERDUE = -1;
}
