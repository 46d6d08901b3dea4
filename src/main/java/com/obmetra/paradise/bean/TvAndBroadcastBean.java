/*
 * Gson reads the keys formUserInfo, toUserInfo and content. Each side is parsed into a User, and
 * any of the three is null when its key is missing.
 */
package com.obmetra.paradise.bean;

/**
 * The "data" of a TV or live-room card message (TVCardAttachment, BroadcastCardAttachment): who
 * sent what to whom. The chat shows these cards without reading their fields; TvService and
 * BroadCastService run them as banners (TvView, BroadcastView).
 */
public class TvAndBroadcastBean {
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
        /**
         * These are raw strings, null when the JSON omits them; nothing here checks that the
         * avatar is a usable url.
         */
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
