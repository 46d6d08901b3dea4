/*
 * Turns the relation-list response into selectable rows for UserSelector. Each returned user whose
 * user_id is not among owner.selectedUserList is wrapped in a ClickData and appended to
 * owner.allItems, and the view then gets the whole list through onListChanged. An error, or a null
 * or empty user list, instead calls onPageAppended(1) on the view when one is set.
 */
package app.dynamic.release

import android.content.Context
import com.obmetra.paradise.bean.user.relation.RelationListBean
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseModel
import media.ClickData
import okhttp3.Call

class RelationFetchCallback(val owner: UserSelector, context: Context) : Callback<BaseModel<RelationListBean>>(context) {

    val pendingUsers: MutableList<RelationListBean.UserListBean>? = null

    override fun onError(call: Call?, e: Exception?) {
        if (e != null) {
            val v = owner.view
            if (v != null) {
                v.onPageAppended(1)
            }
        }
    }

    override fun onResponse(response: BaseModel<RelationListBean>) {
        val model = response
        val relationList = model.p as RelationListBean
        val users = relationList.userList
        if (users != null && (model.p as RelationListBean).userList.size > 0) {
            val available = (model.p as RelationListBean).userList
            val iterator = available.iterator()
            // displayList is the owner's own allItems list, so rows accumulate there across
            // responses.
            val displayList = owner.allItems
            while (iterator.hasNext()) {
                val user = iterator.next()
                val selected = owner.selectedUserList
                var skip = false
                // A linear scan over the preselected users keeps a user who was chosen beforehand
                // from being listed again; for example, with preselected ids 5 and 8, a response
                // of 3, 5 and 8 adds only 3.
                for (item in selected) {
                    if (user.user_id == item.user_id) {
                        skip = true
                        break
                    }
                }
                if (skip) continue
                val clickData = ClickData()
                clickData.user = user
                displayList.add(clickData)
            }
            val pending = pendingUsers
            if (pending != null && pending.size > 0) {
                val header = ClickData()
                val pendingIter = pending.iterator()
                val selectedList = owner.selectedItems
                while (pendingIter.hasNext()) {
                    val user = pendingIter.next()
                    val item = ClickData()
                    item.user = user
                    selectedList.add(item)
                }
                displayList.add(0, header)
            }
            val v = owner.view
            if (v != null) {
                v.onListChanged(displayList)
            }
        } else {
            val v = owner.view
            if (v != null) {
                v.onPageAppended(1)
            }
        }
    }
}
