/*
 * Holds one page of demands, each carrying author, media, topic and status data. Besides the
 * received fields, DemandListBean keeps an int viewHolderType with a setter, and status can be
 * overwritten locally after an action.
 */
package com.obmetra.paradise.bean.task;

import java.util.List;

/**
 * A page of demands.
 */
public class TaskBean {
    private List<DemandListBean> demand_list;

    public List<DemandListBean> getDemand_list() {
        return demand_list;
    }

    public static class DemandListBean {
        private String user_id;
        private String nickname;
        private String avatar;
        private String type;
        /**
         * May be null or empty, so callers must check both before reading an element.
         */
        private List<String> media;
        private String topic;
        private String content;
        /**
         * A count kept as a string; parse it before incrementing.
         */
        private String open_count;
        private String demand_id;
        /**
         * The only received field with a setter, so code can change the shown status locally
         * without refetching the page.
         */
        private String status;
        /**
         * Starts at 0 until setViewHolderType is called, so every row shares type 0 by default.
         */
        private int viewHolderType;
        private String release_time;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getType() {
            return type;
        }

        public List<String> getMedia() {
            return media;
        }

        public String getTopic() {
            return topic;
        }

        public String getContent() {
            return content;
        }

        public String getOpen_count() {
            return open_count;
        }

        public String getDemand_id() {
            return demand_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getViewHolderType() {
            return viewHolderType;
        }

        public void setViewHolderType(int viewHolderType) {
            this.viewHolderType = viewHolderType;
        }

        public String getRelease_time() {
            return release_time;
        }
    }
}
