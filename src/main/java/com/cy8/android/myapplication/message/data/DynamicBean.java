/*
 * Describes one posted dynamic with its content, images, counts, audit status, author and the
 * viewer's like state. It is Serializable so DynamicCommentDialog can receive it from its
 * arguments under "dynamicBean" and update comment_num as comments change.
 */
package com.cy8.android.myapplication.message.data;

import com.tencent.data.OrderUserBean;

import java.io.Serializable;
import java.util.List;

public class DynamicBean implements Serializable {
    public int id;
    public int type;
    public int user_id;
    public String content;
    public List<String> images;
    public int like_num;  //点赞数量
    public int comment_num;//评论数量
    public String format_created_at;
    public String created_at;
    public int audit_status;//审核状态
    public OrderUserBean user;
    public boolean is_like;//当前用户是否喜欢
    /**
     * Not read anywhere in the code here.
     */
    public boolean showMore;

}
