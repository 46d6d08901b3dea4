/*
 * Selectable tree node: a selected flag, an optional id and relation-list user, and a nullable
 * list of child nodes of the same type.
 */
package com.obmetra.paradise.model_local

import com.obmetra.paradise.bean.user.relation.RelationListBean

class SelectMentionModel {
    var selected: Boolean = false
    var id: Int? = null
    var user: RelationListBean.UserListBean? = null
    var children: MutableList<SelectMentionModel>? = null

    companion object {
        annotation class SELECT_TYPE
    }
}
