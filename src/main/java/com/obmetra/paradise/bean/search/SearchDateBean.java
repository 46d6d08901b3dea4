/*
 * Describes one search result row; the outer class has no fields of its own and only groups
 * ListBean. ListBean is getter-only, so its values are set by reflection and stay null when a key
 * is missing.
 */
package com.obmetra.paradise.bean.search;

/**
 * A page of user search results.
 */
public class SearchDateBean {

    /**
     * Its fields are a subset of OnlineListBean.ListBean's, without wear, title_list or any time
     * fields.
     */
    public static class ListBean {
        private String avatar;
        private String nickname;
        private String birthday;
        private String is_auth;
        private String is_vip;
        private String gender;
        /**
         * Both levels are strings, so sorting by number needs parsing first.
         */
        private String wealth_level;
        private String charm_level;
        private String signature;
        private String user_id;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIs_auth() {
            return is_auth;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getGender() {
            return gender;
        }

        public String getWealth_level() {
            return wealth_level;
        }

        public String getCharm_level() {
            return charm_level;
        }

        public String getSignature() {
            return signature;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
