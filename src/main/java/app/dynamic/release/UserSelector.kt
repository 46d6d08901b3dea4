/*
 * Keeps the state of a user picker. allItems holds the rows fetched by loadUsers, selectedItems
 * holds the rows the user has picked, and selectedUserList holds the users chosen beforehand,
 * which the fetch leaves out. maxCount is the remaining selection budget, reduced by the
 * preselected count. onDataReceived toggles a row and reports the change to the view and to the
 * controller set by bindAdapter. The lateinit lists are set only by the constructors that take a
 * context, so the no-argument constructor needs them assigned before any other call.
 */
package app.dynamic.release

import android.content.Context
import app.config.ApiUrls
import app.dynamic.listener.ListSelectionController
import app.dynamic.view.DataCallback
import app.dynamic.view.PagedDynamicView
import app.dynamic.view.PagedListView
import com.obmetra.paradise.bean.user.relation.RelationListBean
import com.zhy.http.okhttp.OkHttpUtils
import media.ClickData

class UserSelector : DataCallback {

    lateinit var selectedUserList: ArrayList<RelationListBean.UserListBean>
    lateinit var allItems: ArrayList<ClickData>
    lateinit var selectedItems: ArrayList<ClickData>
    lateinit var displayItems: ArrayList<ClickData>
    lateinit var context: Context
    var view: PagedDynamicView<*>? = null
    var adapterCallback: PagedListView<*>? = null
    var singleMode: Boolean = false
    var maxCount: Int = 0

    constructor()

    constructor(ctx: Context, view: PagedDynamicView<List<ClickData?>>?) {
        allItems = ArrayList()
        selectedItems = ArrayList()
        displayItems = ArrayList()
        selectedUserList = ArrayList()
        this.context = ctx
        this.view = view
    }

    constructor(ctx: Context, view: PagedDynamicView<List<ClickData?>>?, preselected: ArrayList<RelationListBean.UserListBean>?, single: Boolean, max: Int) {
        allItems = ArrayList()
        selectedItems = ArrayList()
        displayItems = ArrayList()
        selectedUserList = ArrayList()
        this.context = ctx
        this.view = view
        if (preselected == null) {
            this.singleMode = single
            this.maxCount = max
            this.selectedUserList = ArrayList()
        } else {
            this.singleMode = single
            this.selectedUserList = ArrayList()
            this.selectedUserList.addAll(preselected)
            // For example, max 9 with 2 preselected users leaves room for 7 more.
            this.maxCount = max - preselected.size
        }
    }

    fun bindAdapter(controller: ListSelectionController) {
        adapterCallback = controller
        controller.setItems(selectedItems)
    }

    override fun onDataReceived(item: ClickData?) {
        // The item must be non-null. Deselecting is always allowed, but selecting is refused with
        // a toast once selectedItems has reached maxCount.
        if (item!!.isSelected) {
            item.isSelected = false
        } else {
            if (selectedItems.size >= maxCount) {
                val v = view
                if (v != null) {
                    v.showToast("")
                }
                return
            }
            item.isSelected = true
        }

        if (singleMode) {
            val v = view
            if (v != null) {
                // indexOf gives -1 when the item is not in that list.
                v.onTabSelected(displayItems.indexOf(item))
            }
        } else {
            val v = view
            if (v != null) {
                v.onTabSelected(allItems.indexOf(item))
            }
        }

        if (item.isSelected) {
            selectedItems.add(item)
            // New selections go at the end, so both callbacks get the last index.
            val pos = selectedItems.size - 1
            val cb = adapterCallback
            if (cb != null) {
                cb.onItemRemoved(pos)
            }
            val cb2 = adapterCallback
            if (cb2 != null) {
                cb2.onPageFailed(pos)
            }
        } else {
            // The index is read before removal, because afterwards indexOf would return -1. For
            // example, removing index 2 of 3 sends onPageLoaded(2) then onPageFailed(1), while
            // removing the only item sends onPageLoaded(0) then onRefresh.
            val pos = selectedItems.indexOf(item)
            selectedItems.remove(item)
            if (selectedItems.size > 0) {
                val cb = adapterCallback
                if (cb != null) {
                    cb.onPageLoaded(pos)
                }
                val cb2 = adapterCallback
                if (cb2 != null) {
                    cb2.onPageFailed(if (pos == 0) pos else pos - 1)
                }
            } else {
                val cb = adapterCallback
                if (cb != null) {
                    cb.onPageLoaded(pos)
                }
                val cb2 = adapterCallback
                if (cb2 != null) {
                    cb2.onRefresh()
                }
            }
        }
    }

    fun getSelectedUsers(): ArrayList<RelationListBean.UserListBean> {
        val result = ArrayList<RelationListBean.UserListBean>()
        for (item in selectedItems) {
            // Throws if any selected row lacks a user.
            val user = item.user!!
            result.add(user)
        }
        return result
    }

    fun loadUsers() {
        OkHttpUtils.post()
            .url(ApiUrls.relationListUrl())
            .addParams("count", "1000")
            .addParams("type", "1")
            .build()
            .execute(RelationFetchCallback(this, context))
    }

    fun setSelectedUsers(list: ArrayList<RelationListBean.UserListBean>?) {
        val preselected = list ?: ArrayList()
        this.selectedUserList = preselected
        // Each call subtracts again, so two calls with 2 users turn a maxCount of 9 into 5.
        this.maxCount -= preselected.size
    }
}
