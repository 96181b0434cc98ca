/*
 * Red packet record with ids and status codes; its amounts, counts and times are strings, and user
 * holds the OrderUserBean.
 */
package com.tencent.data;

import java.io.Serializable;

public class MsgPacketChildBean implements Serializable {

    public int id;
    public int user_id;
    public int type;
    public int target_type;
    public int target_id;
    public int refund_status;
    public int status;
    public String total_amount;
    public String total_num;
    public String remain_amount;
    public String take_num;
    public String take_amount;
    public String currency;
    public String title;
    public String refund_time;
    public String end_time;
    public String created_at;
    public String last_take_time;
    public OrderUserBean user;//红包领取对象的信息
    /**
     * remain_num is the only boxed Integer, so it can be null, while the other counts are strings.
     */
    public Integer remain_num;

}
