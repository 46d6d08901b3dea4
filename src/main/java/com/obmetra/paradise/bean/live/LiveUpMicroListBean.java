/*
 * Pairs a list of plain strings, mic_list, with a list of user profiles, user_list, whose entries
 * each hold ten string fields from avatar to nickname. Getters return the stored lists themselves
 * and setters replace them, so both stay null until set and share state with any caller that edits
 * them.
 */
package com.obmetra.paradise.bean.live;

import java.util.List;

public class LiveUpMicroListBean {

    /**
     * mic_list holds bare strings while user_list holds full entries; nothing here ties a string
     * to an entry by index or id, so any lookup across the two is left to the caller.
     */
    private List<String> mic_list;
    private List<UserListEntity> user_list;

    public List<String> getMic_list() {
        return mic_list;
    }

    public List<UserListEntity> getUser_list() {
        return user_list;
    }

    public void setMic_list(List<String> mic_list) {
        this.mic_list = mic_list;
    }

    public void setUser_list(List<UserListEntity> user_list) {
        this.user_list = user_list;
    }

    /**
     * Carries the same profile fields as LiveSpectorListBean.UserListBean in a different order,
     * yet is its own type, so values must be copied field by field to move between them.
     */
    public static class UserListEntity {

        private String avatar;
        private String user_id;
        private String gender;
        private String charm_level;
        private String birthday;
        /**
         * Wealth and charm levels are strings, so ordering or comparing them needs a parse.
         */
        private String wealth_level;
        private String hobby;
        private String position;
        private String signature;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getGender() {
            return gender;
        }

        public String getCharm_level() {
            return charm_level;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getWealth_level() {
            return wealth_level;
        }

        public String getHobby() {
            return hobby;
        }

        public String getPosition() {
            return position;
        }

        public String getSignature() {
            return signature;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setCharm_level(String charm_level) {
            this.charm_level = charm_level;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setWealth_level(String wealth_level) {
            this.wealth_level = wealth_level;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
