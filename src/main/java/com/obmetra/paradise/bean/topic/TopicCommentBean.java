/*
 * Holds one page of a topic's comments, the users they refer to, share data and the viewer's
 * favourite state. Comments link to users by user_id. praise is a separate list of strings, kept
 * apart from each comment's praise_count.
 */
package com.obmetra.paradise.bean.topic;

import com.obmetra.paradise.bean.share.ShareBean;
import java.util.List;

/**
 * A page of a topic's comments with users, praise and share state.
 */
public class TopicCommentBean {
    private List<Comment_list> comment_list;
    /**
     * A nested ShareBean, so its channel limits follow the same rule of reading 0 when absent.
     */
    private ShareBean share;
    /**
     * An int that reads 0 when the key is absent, so absent and an explicit 0 look the same.
     */
    private int is_favorite;
    private List<User> user;
    private List<String> praise;
    /**
     * start is an int while total is a string, so comparing them needs total parsed first, for
     * example start 20 against total "35".
     */
    private int start;
    private String total;

    public List<Comment_list> getComment_list() {
        return comment_list;
    }

    public ShareBean getShare() {
        return share;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public List<User> getUser() {
        return user;
    }

    public List<String> getPraise() {
        return praise;
    }

    public int getStart() {
        return start;
    }

    public String getTotal() {
        return total;
    }

    public static class Comment_list {
        private String content;
        private String praise_count;
        private String timestamp;
        private String user_id;
        private String comment_id;

        public String getContent() {
            return content;
        }

        public String getPraise_count() {
            return praise_count;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getComment_id() {
            return comment_id;
        }
    }

    public static class User {
        private String user_id;
        private String nickname;
        private String avatar;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
