/*
 * Groups six MessageNoticeItem entries, one each for follow, like, system, comment, reward and
 * message. Each is read through its own getter.
 */
package com.cy8.android.myapplication.bean;

public class MessageNotice {
    /**
     * Nothing here initializes these fields, so any of them may be null when unset. Callers check
     * before use.
     */
    private MessageNoticeItem follow;
    private MessageNoticeItem like;
    private MessageNoticeItem system;
    private MessageNoticeItem comment;
    private MessageNoticeItem reward;
    private MessageNoticeItem message;

    public MessageNoticeItem getFollow() {
        return follow;
    }

    public MessageNoticeItem getLike() {
        return like;
    }

    public MessageNoticeItem getSystem() {
        return system;
    }

    public MessageNoticeItem getComment() {
        return comment;
    }

    public MessageNoticeItem getReward() {
        return reward;
    }

    public MessageNoticeItem getMessage() {
        return message;
    }
}
