/*
 * Holds one online-users page as read-only data: the main user rows, a separate charm-star row
 * set, an unparsed paging string and the viewer's own state. Every field is private and has only a
 * getter, with no constructor or setter, so values arrive only by reflection. The lists come back
 * as the same objects the bean holds, not copies.
 */
package com.obmetra.paradise.bean.online;

import com.obmetra.paradise.bean.WearBaseModel;
import java.util.List;

/**
 * A page of the online users list.
 */
public class OnlineListBean {
    /**
     * Kept as a raw string and never read by this class, so its format is whatever the caller that
     * uses it expects.
     */
    private String page_info;
    /**
     * Null when the field was absent, and returned by reference, so callers must null-check it,
     * and any edit to the list changes this bean.
     */
    private List<ListBean> list;
    /**
     * Rows of the smaller CharmStarBean shape, which has no wear, levels or times, so they cannot
     * be shown with all the same fields as list entries.
     */
    private List<CharmStarBean> charm_star;
    private UserInfo user_info;

    public String getPage_info() {
        return page_info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<CharmStarBean> getCharm_star() {
        return charm_star;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    /**
     * One charm-star user; is_vip, is_auth and gender are strings, so checks must compare text
     * rather than test a boolean.
     */
    public static class CharmStarBean {
        private String nickname;
        private String is_vip;
        private String is_auth;
        private String signature;
        private String color;
        private String avatar;
        private List<String> title_list;
        private String user_id;
        private String gender;
        private String hobby;

        public String getNickname() {
            return nickname;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getIs_auth() {
            return is_auth;
        }

        public String getSignature() {
            return signature;
        }

        public String getColor() {
            return color;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<String> getTitle_list() {
            return title_list;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getGender() {
            return gender;
        }

        public String getHobby() {
            return hobby;
        }
    }

    /**
     * One online user row, carrying every CharmStarBean field except hobby, plus wear, level, time
     * and position fields.
     */
    public static class ListBean {
        /**
         * The only camelCase field here and it has no setter, so it is filled only from outside
         * the class under this exact name.
         */
        private String bannerFlag;
        private String avatar;
        private String color;
        private WearBaseModel.Wear wear;
        private String identity_image;
        private String is_vip;
        private String is_auth;
        private String nickname;
        private String publish_time;
        private String position;
        private String signature;
        private String gender;
        private String birthday;
        private List<String> title_list;
        private String user_id;
        /**
         * Levels come as strings, so parse them before comparing, since text order puts "10"
         * before "9".
         */
        private String wealth_level;
        private String charm_level;

        public String getBannerFlag() {
            return bannerFlag;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getColor() {
            return color;
        }

        public WearBaseModel.Wear getWear() {
            return wear;
        }

        public String getIdentity_image() {
            return identity_image;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getIs_auth() {
            return is_auth;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public String getPosition() {
            return position;
        }

        public String getSignature() {
            return signature;
        }

        public String getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public List<String> getTitle_list() {
            return title_list;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getWealth_level() {
            return wealth_level;
        }

        public String getCharm_level() {
            return charm_level;
        }
    }

    /**
     * The viewer's own state sent with the page, holding a single value.
     */
    public static class UserInfo {
        /**
         * A string, not a boolean, so a caller must compare it against the expected text.
         */
        private String hide;

        public String getHide() {
            return hide;
        }
    }
}
