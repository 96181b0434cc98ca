/*
 * Event payloads that extend EventBusBean; ModifyGroupName carries the new group name in a public
 * field.
 */
package com.tencent;

import com.base.core.config.EventBusBean;

public class MsgEventBusBean extends EventBusBean {

    /**
     * 修改群昵称
     */
    public static class ModifyGroupName extends MsgEventBusBean {
        public String name;

        public ModifyGroupName(String name) {
            this.name = name;
        }
    }
}
