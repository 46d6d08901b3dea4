/*
 * Groups two lists about the people in a room. Each member_list entry carries an account id,
 * nickname, avatar, entry time, extra text, online flag, numeric room id and type. Each user_list
 * entry carries a profile with levels, hobby, position and signature. Both lists are plain fields
 * whose getters return the stored reference and whose setters replace it, so they are null until
 * set. Nothing in this class pairs an entry of one list with an entry of the other or keeps their
 * lengths equal.
 */
package com.obmetra.paradise.bean.live;

import java.util.List;

public class LiveSpectorListBean {
    /**
     * Either list may be null or empty, and the two may differ in length, so code that walks both
     * together must bound each by its own size.
     */
    private List<MemberListBean> member_list;
    private List<UserListBean> user_list;

    public List<MemberListBean> getMember_list() {
        return member_list;
    }

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public void setMember_list(List<MemberListBean> member_list) {
        this.member_list = member_list;
    }

    public void setUser_list(List<UserListBean> user_list) {
        this.user_list = user_list;
    }

    /**
     * Holds the same ten profile fields as LiveJoinBean.UserInfo without d_uid, but as a separate
     * class with no base type, so one cannot be passed where the other is expected.
     */
    public static class UserListBean {
        private String avatar;
        private String birthday;
        private String charm_level;
        private String gender;
        private String hobby;
        private String nickname;
        private String position;
        private String signature;
        private String user_id;
        private String wealth_level;

        public String getAvatar() {
            return avatar;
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

        public String getHobby() {
            return hobby;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPosition() {
            return position;
        }

        public String getSignature() {
            return signature;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getWealth_level() {
            return wealth_level;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCharm_level(String charm_level) {
            this.charm_level = charm_level;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setWealth_level(String wealth_level) {
            this.wealth_level = wealth_level;
        }
    }

    /**
     * Field names here are camelCase and spelled as they stand, such as avator, unlike the
     * snake_case names elsewhere in this file.
     */
    public static class MemberListBean {
        private String accid;
        private String avator;
        /**
         * enterTime and roomid are long primitives, so an unset value reads as 0 rather than null.
         * roomid is numeric while LiveJoinBean keeps room_id as a String, so comparing the two
         * needs a conversion.
         */
        private long enterTime;
        private String ext;
        private String nick;
        /**
         * Defaults to false, so a member whose state was never set looks offline.
         */
        private boolean onlineStat;
        private long roomid;
        private String type;

        public String getAccid() {
            return accid;
        }

        public String getAvator() {
            return avator;
        }

        public long getEnterTime() {
            return enterTime;
        }

        public String getExt() {
            return ext;
        }

        public String getNick() {
            return nick;
        }

        public long getRoomid() {
            return roomid;
        }

        public String getType() {
            return type;
        }

        public boolean isOnlineStat() {
            return onlineStat;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public void setEnterTime(long enterTime) {
            this.enterTime = enterTime;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setOnlineStat(boolean onlineStat) {
            this.onlineStat = onlineStat;
        }

        public void setRoomid(long roomid) {
            this.roomid = roomid;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
