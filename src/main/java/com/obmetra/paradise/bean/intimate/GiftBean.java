/*
 * Holds one page of the gift bill between two users: the bill entries and the users they involve,
 * with each field reachable only through its getter.
 */
package com.obmetra.paradise.bean.intimate;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the gift bill between two intimate users.
 */
public class GiftBean {
    private List<ListEntity> list;
    /**
     * Each entry pairs a user_id with an avatar; entries in list carry the same user_id key, so
     * the two lists can be matched by it.
     */
    private List<UserListEntity> user_list;

    public List<ListEntity> getList() {
        return list;
    }

    public List<UserListEntity> getUser_list() {
        return user_list;
    }

    public static class UserListEntity implements Serializable {
        private String user_id;
        private String avatar;

        public String getUser_id() {
            return user_id;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    public static class ListEntity {
        /**
         * Kept as a String, so callers must parse it before doing any arithmetic on the amount.
         */
        private String gold;
        private String user_id;
        /**
         * Also a String, in whatever format the data arrives with; nothing here parses it.
         */
        private String create_time;
        private String bill_id;

        public String getGold() {
            return gold;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getBill_id() {
            return bill_id;
        }
    }
}
