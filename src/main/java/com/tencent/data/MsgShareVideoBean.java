/*
 * Shared video with id, intro, a cover string and an OrderUserBean user.
 */
package com.tencent.data;

import java.io.Serializable;

public class MsgShareVideoBean implements Serializable {
    public int id;
    public String intro;
    public String cover;
    public OrderUserBean user;
}
