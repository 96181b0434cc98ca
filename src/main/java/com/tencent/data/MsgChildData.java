/*
 * Payload of one message. A single class holds fields for many kinds of message: gift, goods,
 * shop, task, live summary, red packet, video and seckill. A reader uses the fields that match the
 * message type.
 */
package com.tencent.data;

import java.io.Serializable;
import java.util.List;

public class MsgChildData implements Serializable {
    /**
     * 礼物信息
     */
    public MsgRewardItemData reward_item;
    /**
     * 商品信息
     */
    public MsgShareGoodBean goods;
    /**
     * The task fields come in three shapes: MsgTaskBean here, LiveAnchorTaskBean.TasksBean in
     * tasks, and the wrapper in live_task.
     */
    public List<MsgTaskBean> task_progress;
    /**
     * 商品信息
     */
    public MsgShopGoodsData shop_goods;
    /**
     * 店铺信息
     */
    public MsgShopBean shop;
    /**
     * 关播通知
     */
    public String title;
    public String desc;
    public String live_duration;
    /**
     * The boxed Integer and Long fields stay null when absent, while the int fields below default
     * to 0.
     */
    public Integer view_num;
    public Long start_time;
    public Long end_time;
    public Integer max_view_num;
    /**
     * 红包相关
     */
    public Integer end_status;
    public Integer count;
    /**
     * 该消息是否显示分割线，消息重组后使用
     */
    public boolean isShowTimes = false;
    /**
     * Client-side flag that defaults to false, like isShowTimes.
     */
    public boolean isFirstString = false;
    public MsgRedPacketTipBean red_packet_tip;
    public MsgPacketChildBean red_packet;
    public List<LiveAnchorTaskBean.TasksBean> tasks;
    public LiveTaskBean live_task;
    public OrderUserBean user;
    public int like_num;
    public int like_user_num;
    public int ticket;
    public int send_gift_user_num;
    public int speak_user_num;
    public String im_group_id;
    public MsgShareVideoBean video;
    public MsgSecGoodsBean seckill_goods;


    /**
     * The same three fields as the top level of LiveAnchorTaskBean, declared separately.
     */
    public static class LiveTaskBean implements Serializable {
        public String total_ld;
        public String reward_total_ld;
        public List<LiveAnchorTaskBean.TasksBean> tasks;
    }
}
