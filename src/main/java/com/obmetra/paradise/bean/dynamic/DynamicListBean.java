/*
 * Maps a page of posts into a list of MomentListBean rows, one per post, each holding the post's
 * id, type, content, media list, counters and red-packet fields. DynamicDetailBean reuses this row
 * type for a single post, so a change to its fields reaches both the page reply and the detail
 * reply.
 */
package com.obmetra.paradise.bean.dynamic;

import java.util.List;

/**
 * A page of a user's posts.
 */
public class DynamicListBean {
    /**
     * Never initialised here, so it stays null until filled; callers should treat null like an
     * empty page.
     */
    private List<MomentListBean> moment_list;

    public List<MomentListBean> getMoment_list() {
        return moment_list;
    }

    /**
     * Every counter, flag and timestamp is kept as a string. Code that adds to like_count or
     * comment_count must parse it first, and a missing value stays null rather than zero.
     */
    public static class MomentListBean {
        private String type;
        private String is_red;
        private String pay_count;
        private String create_time;
        private String content;
        private String like_count;
        private String comment_count;
        private String play_count;
        /**
         * Held by reference: setMedia stores the caller's list itself, so later changes to that
         * list show through getMedia.
         */
        private List<String> media;
        private String moment_id;
        private String money;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIs_red() {
            return is_red;
        }

        public void setIs_red(String is_red) {
            this.is_red = is_red;
        }

        public String getPay_count() {
            return pay_count;
        }

        public void setPay_count(String pay_count) {
            this.pay_count = pay_count;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLike_count() {
            return like_count;
        }

        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getPlay_count() {
            return play_count;
        }

        public void setPlay_count(String play_count) {
            this.play_count = play_count;
        }

        public List<String> getMedia() {
            return media;
        }

        public void setMedia(List<String> media) {
            this.media = media;
        }

        public String getMoment_id() {
            return moment_id;
        }

        public void setMoment_id(String moment_id) {
            this.moment_id = moment_id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
