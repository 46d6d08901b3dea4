/*
 * Holds the two lists of one like reply: the like entries and the users behind them. Both entry
 * types carry a like_id, the only field they share, so a caller can pair a like with its user by
 * that key. Nothing here creates empty lists, so a getter returns null if its list was never
 * filled.
 */
package com.obmetra.paradise.bean.dynamic;

import java.util.List;

/**
 * The likes of a post, with the users who gave them.
 */
public class DetailDynamicBean {
    private List<LikeBean> like;
    private List<UserBean> user;

    public List<LikeBean> getLike() {
        return like;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public static class UserBean {
        private String avatar;
        private String nickname;
        private String like_id;
        private String user_id;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getLike_id() {
            return like_id;
        }

        public void setLike_id(String like_id) {
            this.like_id = like_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    public static class LikeBean {
        private String like_id;

        public String getLike_id() {
            return like_id;
        }
    }
}
