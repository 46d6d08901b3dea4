/*
 * Holds a user's id, nickname and avatar, readable only through getters and filled only by
 * fromListBean from a relation list entry; because it is Serializable, it can travel in an intent
 * extra.
 */
package com.obmetra.paradise.module.user_search_activity.mode;

import com.obmetra.paradise.bean.user.relation.RelationListBean;

import java.io.Serializable;

/**
 * A user found by the user search (the one a shop item is given to).
 */
public class UserSearchModel implements Serializable {
    private String uid;
    private String nickname;
    private String avatar;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    /** The search row of a user of a relation list. */
    public static UserSearchModel fromListBean(RelationListBean.UserListBean bean) {
        UserSearchModel model = new UserSearchModel();
        // Values are assigned as they are, so a missing id or nickname in the bean stays null
        // here.
        model.uid = bean.getUser_id();
        model.nickname = bean.getNickname();
        model.avatar = bean.getAvatar();
        return model;
    }
}
