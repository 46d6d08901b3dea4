/*
 * Gson model of one mailbox page: the JSON keys page_info, letter and user fill pageInfo and the
 * two lists. Fields without @SerializedName take their own names as keys, so object_id and user_id
 * come from keys of those exact names. Nothing here links a letter to an entry of the user list;
 * setUserInfo lets a caller attach a UserEntity after parsing.
 */
package com.obmetra.paradise.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of the letter inbox or outbox: the letters, their senders and the paging cursor.
 */
public class BoxModel {
    @SerializedName("page_info")
    private String pageInfo;
    private List<LetterEntity> letter;
    private List<UserEntity> user;

    public String getPageInfo() {
        return pageInfo;
    }

    public List<LetterEntity> getLetter() {
        return letter;
    }

    public List<UserEntity> getUser() {
        return user;
    }

    public static class LetterEntity {
        /**
         * Filled from a "userInfo" key if the JSON has one; otherwise null until setUserInfo.
         */
        private UserEntity userInfo;
        @SerializedName("operate_status")
        private String operateStatus;
        private String id;
        private String type;
        @SerializedName("create_time")
        private String createTime;
        private String message;
        private String object_id;
        private String user_id;

        public UserEntity getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserEntity userInfo) {
            this.userInfo = userInfo;
        }

        public String getOperateStatus() {
            return operateStatus;
        }

        public void setOperateStatus(String operateStatus) {
            this.operateStatus = operateStatus;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMessage() {
            return message;
        }

        public String getObject_id() {
            return object_id;
        }

    /**
     * Returns user_id, parsed from the "user_id" key; getObject_id likewise reads "object_id".
     */
    public String getUserId() {
        return user_id;
    }
    }

    public static class UserEntity {
        private String birthday;
        /**
         * Levels, gender and the VIP flag are kept as the strings the JSON holds; no numeric
         * parsing happens here.
         */
        private String charm_level;
        private String gender;
        private String wealth_level;
        private String is_vip;
        private String user_id;
        private String avatar;
        /**
         * Null when the JSON has no title_list key, and empty only when it sends [].
         */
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

    /**
     * Returns the same user_id field as getUser_id.
     */
    public String getUserId() {
        return user_id;
    }
    }
}
