/*
 * Task report for a live anchor: two totals held as strings and a list of tasks. Each TasksBean
 * holds progress on one task. Its live_task holds the task definition, with a TargetBean giving
 * the id, name and icon of a target.
 */
package com.tencent.data;

import java.io.Serializable;
import java.util.List;

public class LiveAnchorTaskBean implements Serializable {

    public String total_ld;
    public String reward_total_ld;
    /**
     * TasksBean is also the element type of both task lists in MsgChildData.
     */
    public List<TasksBean> tasks;

    public static class TasksBean implements Serializable {

        public int id;
        public int user_id;
        public int live_task_id;
        public int standard_num;
        public int finish_num;
        public int finish_type;
        public int is_finish;
        /**
         * finish_rate is an int, so any fraction from the sender is lost on parse.
         */
        public int finish_rate;
        public int is_reward;
        public String title;
        public String amount;
        public String currency;
        public String key;//任务的key
        public String end_time;
        /**
         * The nested definition repeats finish_type, standard_num, title, amount and currency, so
         * both levels can carry these values.
         */
        public LiveTaskBean live_task;

        public static class LiveTaskBean implements Serializable {

            public int id;
            public int target_id;//商品id或店铺id
            public int finish_type;
            public int status;
            public int standard_num;
            public String title;
            public String amount;//任务奖励价格
            public String currency;
            public String no_finish_icon;//未完成显示
            public String finish_icon;//完成显示
            public String category;//任务体系（新手任务、直播任务、日常任务）
            public TargetBean target;

            public static class TargetBean implements Serializable {

                public int id;
                public String name;
                public String icon;
            }
        }
    }
}
