/*
 * Holds a relation-list user, a selection flag and optional child entries.
 */
package media

import com.obmetra.paradise.bean.user.relation.RelationListBean

class ClickData {
    var user: RelationListBean.UserListBean? = null
    var isSelected = false
    var children: List<ClickData?>? = null
}
