package com.obmetra.paradise.module.user_search_activity.mode;

/**
 * A user found by the user search (the one a shop item is given to).
 */
public class UserSearchModel {
    private String uid;
    private String nickname;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }
}
