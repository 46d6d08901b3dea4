/*
 * Serves only as a namespace for the nested profile type; the outer class has no fields of its
 * own.
 */
package com.obmetra.paradise.chat.bean;

/**
 * Profiles of chat partners by account (avatar map of a list of sessions).
 */
public class AvatarsBean {
    /**
     * One partner's profile as the list shows it.
     */
    public static class ChatUserInfoBean {
        /**
         * Read-only strings, each null when the reply leaves its key out.
         */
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
