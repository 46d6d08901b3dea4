/*
 * Maps a page of likes as two lists: like entries that hold only a user id, and full user profiles
 * given separately. LikeListEntity also has a userInfo slot with a setter, so a caller can attach
 * to each like the UserEntity whose user_id matches, and then read the like and its profile
 * together.
 */
package com.obmetra.paradise.bean.dynamic.comment;

import java.util.List;

/**
 * A page of a post's likes with the users who gave them.
 */
public class DynamicFavourListBean {
    private List<LikeListEntity> like_list;
    private List<UserEntity> user;

    public List<LikeListEntity> getLike_list() {
        return like_list;
    }

    public List<UserEntity> getUser() {
        return user;
    }

    /**
     * Serializable together with UserEntity, which it must be, because userInfo holds one and Java
     * serialization writes it along with the entry.
     */
    public static class LikeListEntity implements java.io.Serializable {
        private String user_id;
        private UserEntity userInfo;

        public String getUser_id() {
            return user_id;
        }

        public UserEntity getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserEntity userInfo) {
            this.userInfo = userInfo;
        }
    }

    public static class UserEntity implements java.io.Serializable {
        /**
         * Birthday, levels, gender and is_vip are strings as received; parse them before comparing
         * or doing arithmetic.
         */
        private String birthday;
        private String charm_level;
        private String gender;
        private String wealth_level;
        private String is_vip;
        private String user_id;
        private String avatar;
        private List<String> title_list;
        private String nickname;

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
