/*
 * Models one entry of a message notice list: an unread count plus the newest notice, whose nested
 * beans carry sender and extra data. NewestBean.getDes turns a notice into a one-line Chinese
 * summary chosen by its action and target_type. It uses the sender's name for social actions and
 * the title or system content otherwise. getIcon and getTitle on the outer class map the same int
 * category codes, 0 to 4, to a drawable and a label, so a category added to one belongs in the
 * other too.
 */
package com.cy8.android.myapplication.bean;

import com.cy8.android.myapplication.R;

import java.io.Serializable;
import java.util.Map;

public class MessageNoticeItem {

    private int unread;
    private NewestBean newest;

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public NewestBean getNewest() {
        return newest;
    }

    public void setNewest(NewestBean newest) {
        this.newest = newest;
    }

    /**
     * Implements Serializable; getDes is its only method that does more than get or set a field.
     */
    public static class NewestBean implements Serializable {

        /**
         * Read only by getDes, which takes the "content" entry through toString(). Under Gson's
         * default number handling, a numeric 5 there becomes the Double 5.0 and so the text "5.0".
         */
        private Map<String,Object> system;
        private ExtraBean extra;
        private int id;
        private int user_id;
        private String content;
        private String type;
        private int target_id;
        private String target_type;
        private String action;
        private int sender_id;
        private int sender_role;
        private int is_read;
        private String created_at;
        private String updated_at;
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Map<String,Object> getSystem() {
            return system;
        }

        /**
         * Works in two stages: system and message actions are answered from the notice itself, and
         * only other actions need the sender. action must be non-null, since equals is called on
         * it. target_type is only passed as the argument, so a null target_type falls to the last
         * else of its branch. Example: action like, target_type dynamic and sender name u1 give
         * "u1赞了你的动态".
         */
        public String getDes(){
            String action = getAction();
            // With target_type system the text comes from the system map; any other target_type
            // under this action shows the title instead.
            if(action.equals("system")){
                if("system".equals(target_type)){
                    // A null map gives an empty string; a present map must hold a non-null content
                    // value, because toString is called on it directly.
                    if(getSystem()==null){
                        return "";
                    }
                    return getSystem().get("content").toString();
                }
                return getTitle();
            }else if(action.equals("message")){
                return getTitle();
            }

            // Placed after the system and message branches so those still work without a sender;
            // any other action with no sender gets the fixed no-message text.
            SenderBean sender = this.sender;
            if(sender==null)
                return "暂无消息";
            String name1 = sender.getName();
            // Likes split by target_type: comment, dynamic and dynamic_comment each get their own
            // wording, and any other value, null included, reads as a like on a work.
            if(action.equals("like")){
                if("comment".equals(target_type)){
                    return name1+"赞了你的评论";
                }else if("dynamic".equals(target_type)){
                    return name1+"赞了你的动态";
                }else if("dynamic_comment".equals(target_type)){
                    return name1+"赞了你的动态评论";
                }else{
                    return name1+"赞了你的作品";
                }
            }else if(action.equals("follow")){
                return name1+"关注了你";
            }else if(action.equals("reward")){
                return name1+"打赏了你的作品";
            }else if(action.equals("reply")){
                return name1+"回复了你的评论";
            }else if(action.equals("comment")){
                if("dynamic".equals(target_type)){
                    return name1+"评论了你的动态";
                }else if("dynamic_reply".equals(target_type)){
                    return name1+"回复了你的动态评论";
                }else{
                    return name1+"评论了你的作品";
                }
            }
            // Reached when a sender exists but the action string matches none of the branches
            // above.
            return "暂无消息";
        }

        public void setSystem(Map<String,Object> system) {
            this.system = system;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getTarget_id() {
            return target_id;
        }

        public void setTarget_id(int target_id) {
            this.target_id = target_id;
        }

        public String getTarget_type() {
            return target_type;
        }

        public void setTarget_type(String target_type) {
            this.target_type = target_type;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public int getSender_id() {
            return sender_id;
        }

        public void setSender_id(int sender_id) {
            this.sender_id = sender_id;
        }

        public int getSender_role() {
            return sender_role;
        }

        public void setSender_role(int sender_role) {
            this.sender_role = sender_role;
        }

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public ExtraBean getExtra() {
            return extra;
        }

        public void setExtra(ExtraBean extra) {
            this.extra = extra;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        /**
         * getDes reads none of these fields; dynamic_type uses the codes given in its own comment.
         */
        public static class ExtraBean {

            /**
             * comment_content : 评论内容
             * reward_num : 打赏金额
             * video_id : 视频ID
             * video_cover : 视频封面
             */

            private String comment_content;
            private String reply_content;
            /**
             * Kept as text exactly as received; no parsing into a number happens here.
             */
            private String reward_num;
            private int video_id;

            public String getComment_content() {
                return comment_content;
            }

            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }

            public String getReply_content() {
                return reply_content;
            }

            public void setReply_content(String reply_content) {
                this.reply_content = reply_content;
            }

            public String getReward_num() {
                return reward_num;
            }

            public void setReward_num(String reward_num) {
                this.reward_num = reward_num;
            }

            public int getVideo_id() {
                return video_id;
            }

            public void setVideo_id(int video_id) {
                this.video_id = video_id;
            }

            private String video_cover;

            public String getVideo_cover() {
                return video_cover;
            }

            public void setVideo_cover(String video_cover) {
                this.video_cover = video_cover;
            }

            private int dynamic_id;
            private int dynamic_type;//类型 0文字动态 1图片动态 2视频动态
            private String dynamic_image;//图片地址 或 视频封面
            private String dynamic_content;//动态内容

            public int getDynamic_id() {
                return dynamic_id;
            }

            public void setDynamic_id(int dynamic_id) {
                this.dynamic_id = dynamic_id;
            }

            public int getDynamic_type() {
                return dynamic_type;
            }

            public void setDynamic_type(int dynamic_type) {
                this.dynamic_type = dynamic_type;
            }

            public String getDynamic_image() {
                return dynamic_image;
            }

            public void setDynamic_image(String dynamic_image) {
                this.dynamic_image = dynamic_image;
            }

            public String getDynamic_content() {
                return dynamic_content;
            }

            public void setDynamic_content(String dynamic_content) {
                this.dynamic_content = dynamic_content;
            }
        }

        public SenderBean getSender() {
            return sender;
        }

        public void setSender(SenderBean sender) {
            this.sender = sender;
        }

        private SenderBean sender;
        /**
         * getDes uses only the name from this bean.
         */
        public static class SenderBean {
            /**
             * avatar : 用户头像
             * name : 用户名称
             * id 用户ID
             */

            private String avatar;
            private String name;
            private int id;
            private boolean is_follow;

            public boolean isIs_follow() {
                return is_follow;
            }

            public void setIs_follow(boolean is_follow) {
                this.is_follow = is_follow;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }


            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }


            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
    /**
     * Codes: 0 fans, 1 like, 2 comments, 3 system message, 4 notice. Any other code returns 0, the
     * value Android uses for no resource. No instance field is read, so every instance answers the
     * same.
     */
    public int getIcon(int type){
        if(type==1){
            return R.drawable.ic_news_like;
        }else if(type==0){
            return R.drawable.ic_news_fans;
        }else if(type==3){
            return R.drawable.ic_sys_message;
        }else if(type==2){
            return R.drawable.ic_news_comments;
        }else if(type==4){
            return R.drawable.ic_sys_notice;//公告
        }else{
            return 0;
        }

    }
    /**
     * Uses the same codes as getIcon, so 3 gives 系统消息; codes outside 0 to 4 give an empty string,
     * not null.
     */
    public String getTitle(int type){
        if(type==1){
            return "获赞";
        }else if(type==0){
            return "粉丝";
        }else if(type==3){
            return "系统消息";
        }else if(type==2){
            return "评论";
        }else if(type==4){
            return "系统公告";
        }else{
            return "";
        }

    }
}
