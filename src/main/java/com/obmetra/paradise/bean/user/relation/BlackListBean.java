/*
 * Holds one page of blacklisted users parsed from a server reply, each entry a read-only profile
 * summary.
 */
package com.obmetra.paradise.bean.user.relation;

import java.util.List;

/**
 * A page of the blacklist.
 */
public class BlackListBean {
    /**
     * Has no initializer, so it stays null when the reply carries no list; check it before
     * iterating.
     */
    private List<BlackBean> blackList;

    public List<BlackBean> getBlackList() {
        return blackList;
    }

    /**
     * Has no setters, so its values cannot change through this class after it is built. The dates,
     * gender and ids are plain strings exactly as sent.
     */
    public static class BlackBean {
        private String id;
        private String nickname;
        private String avatar;
        private String gender;
        private String signature;
        private String birthday;
        private String user_id;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGender() {
            return gender;
        }

        public String getSignature() {
            return signature;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
