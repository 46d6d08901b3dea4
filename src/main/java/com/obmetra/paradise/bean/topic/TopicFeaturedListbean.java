/*
 * Holds the featured topics, their users and a start value kept as a string. Users carry only an
 * id and an avatar and link to topics by user_id. Topic_list has setters for both counts, so shown
 * numbers can change locally.
 */
package com.obmetra.paradise.bean.topic;

import java.util.List;

/**
 * The featured topics.
 */
public class TopicFeaturedListbean {
    /**
     * A String here but an int in TopicCommentBean, so shared paging code must convert one of
     * them.
     */
    private String start;
    private List<Topic_list> topic_list;
    private List<User> user;

    public List<User> getUser() {
        return user;
    }

    public String getStart() {
        return start;
    }

    public List<Topic_list> getTopic_list() {
        return topic_list;
    }

    public static class Topic_list {
        private String title;
        private String join_count;
        private String scan_count;
        private String timestamp;
        private String background;
        private String user_id;
        private String topic_id;

        public String getTitle() {
            return title;
        }

        public String getJoin_count() {
            return join_count;
        }

        /**
         * Counts are strings; update by parsing and storing back, so join_count "3" becomes "4".
         */
        public void setJoin_count(String join_count) {
            this.join_count = join_count;
        }

        public String getScan_count() {
            return scan_count;
        }

        public void setScan_count(String scan_count) {
            this.scan_count = scan_count;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getBackground() {
            return background;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getTopic_id() {
            return topic_id;
        }
    }

    public static class User {
        private String user_id;
        private String avatar;

        public String getUser_id() {
            return user_id;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
