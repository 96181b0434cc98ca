/*
 * Task progress update that carries a subset of the fields of LiveAnchorTaskBean.TasksBean,
 * including key.
 */
package com.tencent.data;

import java.io.Serializable;

public class MsgTaskBean implements Serializable {
    public int id;
    public int live_task_id;
    public int finish_num;
    public int is_finish;
    public int finish_rate;
    public int is_reward;
    public String key;//任务的key
}
