package com.cy8.android.myapplication.message.data;

import com.tencent.data.OrderUserBean;

/**
 * A comment or reply of a dynamic. re_num counts its replies; is_like is the user's like.
 */
public class DynamicCommentBean {
    private int id;
    private String content;
    private String created_at;
    private int like_num;
    private int re_num;
    private boolean is_like;
    private OrderUserBean user;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getRe_num() {
        return re_num;
    }

    public void setRe_num(int re_num) {
        this.re_num = re_num;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public OrderUserBean getUser() {
        return user;
    }

    /** Whether the commenter is the author of the dynamic (authorId). */
    public boolean isAuthor(int authorId) {
        return user != null && user.id == authorId;
    }
}
