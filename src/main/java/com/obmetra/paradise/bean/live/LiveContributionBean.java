/*
 * Holds a live room's contribution ranking as separate lists: ranking entries that pair a user_id
 * with a contribution value, and full user profiles matched to them by user_id, plus a start value
 * and a TitleBean with three title strings. Every scalar value is a string, so any arithmetic on a
 * contribution needs parsing first.
 */
package com.obmetra.paradise.bean.live;

import java.util.List;

/**
 * The contribution ranking of a live room.
 */
public class LiveContributionBean {
    /**
     * Kept as the string received; nothing here gives it a unit or format.
     */
    private String start;
    private List<ContributionListBean> contribution_list;
    private List<UserBean> user;
    private TitleBean title;

    public String getStart() {
        return start;
    }

    public List<ContributionListBean> getContribution_list() {
        return contribution_list;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public TitleBean getTitle() {
        return title;
    }

    public static class TitleBean {
        private String title2;
        private String title3;
        private String title4;

        public String getTitle2() {
            return title2;
        }

        public String getTitle3() {
            return title3;
        }

        public String getTitle4() {
            return title4;
        }
    }

    public static class ContributionListBean {
        private String user_id;
        /**
         * A string; parse it before comparing or summing, and expect null when absent.
         */
        private String contribution;

        public String getUser_id() {
            return user_id;
        }

        public String getContribution() {
            return contribution;
        }
    }

    /**
     * like_id is the only field with a setter, so a caller can update it on a profile after a
     * reply without rebuilding the entry.
     */
    public static class UserBean {
        private String user_id;
        private String nickname;
        private String avatar;
        private String is_vip;
        private String gender;
        private String hobby;
        private String wealth_level;
        private String charm_level;
        /**
         * Null until filled, like the other lists here.
         */
        private List<String> title_list;
        private String d_uid;
        private String like_id;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getGender() {
            return gender;
        }

        public String getHobby() {
            return hobby;
        }

        public String getWealth_level() {
            return wealth_level;
        }

        public String getCharm_level() {
            return charm_level;
        }

        public List<String> getTitle_list() {
            return title_list;
        }

        public String getD_uid() {
            return d_uid;
        }

        public String getLike_id() {
            return like_id;
        }

        public void setLike_id(String like_id) {
            this.like_id = like_id;
        }
    }
}
