/*
 * Holds the header of the intimate page: a like flag, a list of content strings, a background and
 * two profiles of the same UserInfo type, one in user_info and one in target_info.
 */
package com.obmetra.paradise.bean.intimate;

import java.util.List;

/**
 * The header of the intimate ("together") page.
 */
public class IntimateHeadBean {
    private boolean is_like;
    private List<String> content;
    private String background;
    private UserInfo user_info;
    private UserInfo target_info;

    public boolean getIs_like() {
        return is_like;
    }

    public List<String> getContent() {
        return content;
    }

    public String getBackground() {
        return background;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public UserInfo getTarget_info() {
        return target_info;
    }

    /**
     * Shared by both profiles, so a change here changes user_info and target_info alike.
     */
    public static class UserInfo {
        private String user_id;
        private String avatar;
        private String nickname;

        public String getUser_id() {
            return user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
