package com.tencent.data;

/**
 * A subset of the fields of LiveAnchorTaskBean.TasksBean, used for task_progress.
 */
public class MsgTaskBean {
    public int id;
    public int live_task_id;
    public int finish_num;
    public int is_finish;
    public int finish_rate;
    public int is_reward;
    public String key;//任务的key
}
