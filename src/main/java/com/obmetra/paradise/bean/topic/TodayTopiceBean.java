/*
 * Holds today's topics and a minimal user list of ids and avatars, which callers join to topics
 * through user_id. TopicListEntity lets scan_count and join_count be set after arrival, so the
 * counts can be updated locally without a new page.
 */
package com.obmetra.paradise.bean.topic;

import java.util.List;

/**
 * Today's topics with their users.
 */
public class TodayTopiceBean {
    private List<TopicListEntity> topic_list;
    private List<UserEntity> user;

    public List<TopicListEntity> getTopic_list() {
        return topic_list;
    }

    public List<UserEntity> getUser() {
        return user;
    }

    public static class TopicListEntity {
        private String topic_id;
        /**
         * Counts are strings: to add one, parse, increment and store back, so "41" becomes "42"; a
         * null or non-numeric value makes Integer.parseInt throw.
         */
        private String scan_count;
        private String join_count;
        private String title;
        /**
         * Both timestamp and release_time stay raw strings; this class neither parses nor compares
         * them.
         */
        private String timestamp;
        private String background;
        private String user_id;
        private String release_time;

        public String getTopic_id() {
            return topic_id;
        }

        public String getScan_count() {
            return scan_count;
        }

        public void setScan_count(String scan_count) {
            this.scan_count = scan_count;
        }

        public String getJoin_count() {
            return join_count;
        }

        public void setJoin_count(String join_count) {
            this.join_count = join_count;
        }

        public String getTitle() {
            return title;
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

        public String getRelease_time() {
            return release_time;
        }
    }

    /**
     * Only an id and an avatar, so a topic author's name cannot come from this reply.
     */
    public static class UserEntity {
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
