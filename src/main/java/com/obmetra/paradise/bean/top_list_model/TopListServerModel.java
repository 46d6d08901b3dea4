/*
 * Models a ranking as a public list of entries, each pairing a UserEntity with a count string.
 * Entry uses public fields while UserEntity is getter-only, so entries can be edited directly but
 * user data cannot. Callers must null-check list, user and num, since nothing here gives them
 * defaults.
 */
package com.obmetra.paradise.bean.top_list_model;

import java.util.List;

/**
 * A ranking list from the server.
 */
public class TopListServerModel {
    /** The ranking, first place first. */
    public List<Entry> list;

    /** One place: the user and what the user gave. */
    public static class Entry {
        /**
         * Compared as text, num values sort wrongly: "900" comes after "1200", so parse before
         * ordering.
         */
        public UserEntity user;
        /** The amount (coins) the ranking counts. */
        public String num;
    }

    /**
     * Adds vip_image to the usual user fields; is_vip and both levels are strings.
     */
    public static class UserEntity {
        private String birthday;
        private String charm_level;
        private String gender;
        private String wealth_level;
        private String is_vip;
        private String user_id;
        private String avatar;
        private List<String> title_list;
        private String nickname;
        private String vip_image;

        public String getVip_image() {
            return vip_image;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCharm_level() {
            return charm_level;
        }

        public String getGender() {
            return gender;
        }

        public String getWealth_level() {
            return wealth_level;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<String> getTitle_list() {
            return title_list;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
