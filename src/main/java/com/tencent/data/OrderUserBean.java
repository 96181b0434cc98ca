/*
 * User reference with id, im_user_id, name and avatar; several message beans reuse it as user.
 */
package com.tencent.data;

import java.io.Serializable;

public class OrderUserBean implements Serializable{
    public int id;
    public String im_user_id;
    public String name;
    public String avatar;
}
