package com.obmetra.paradise.server;

/**
 * A banner that runs over the screens (TV or broadcast): who sent what to whom.
 */
public class BroadcastBean {
    private User formUserInfo;
    private User toUserInfo;
    private String content;

    public User getFormUserInfo() {
        return formUserInfo;
    }

    public User getToUserInfo() {
        return toUserInfo;
    }

    public String getContent() {
        return content;
    }

    /** One side of the banner. */
    public static class User {
        private String uid;
        private String nickname;
        private String avatar;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
