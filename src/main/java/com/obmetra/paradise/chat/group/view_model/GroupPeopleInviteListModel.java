/*
 * Wraps one RelationListBean.UserListBean for an invite list, together with a mutable isSelect
 * flag that starts false and an itemType. The no-arg constructor leaves the wrapped user null.
 */
package com.obmetra.paradise.chat.group.view_model;

import com.obmetra.paradise.bean.user.relation.RelationListBean;

import java.io.Serializable;

public class GroupPeopleInviteListModel implements Serializable {
    private RelationListBean.UserListBean userListBean;
    public boolean isSelect = false;
    public int itemType;

    public GroupPeopleInviteListModel() {
    }

    public final RelationListBean.UserListBean getUserListBean() {
        return userListBean;
    }

    public GroupPeopleInviteListModel(RelationListBean.UserListBean userListBean) {
        this.userListBean = userListBean;
    }
}
