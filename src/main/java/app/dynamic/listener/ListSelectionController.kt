/*
 * Drives a RecyclerView of ClickData items and its empty view through a RelationSelectAdapter,
 * reacting to list events by toggling visibility and sending adapter notifications. The adapter,
 * emptyView and recyclerView must all be assigned before any method runs.
 */
package app.dynamic.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dynamic.view.DataCallback
import app.dynamic.view.PagedListView
import app.intimate.module.ItemEventListener
import media.ClickData
import square.RelationSelectAdapter

class ListSelectionController : ItemEventListener<ClickData, DataCallback>, PagedListView<List<ClickData>> {

    lateinit var adapter: RelationSelectAdapter
    lateinit var emptyView: View
    lateinit var recyclerView: RecyclerView

    override fun onItemEvent(position: Int, data: Any?, event: Any?) {
        // The event must be a DataCallback, or this cast throws; it becomes the adapter's
        // presenter.
        adapter.mPresenter = event as DataCallback
    }

    fun setItems(list: ArrayList<ClickData>?) {
        // A null list throws here. An empty list leaves visibility as it was but is still handed
        // to the adapter.
        if (list!!.size > 0) {
            recyclerView.visibility = View.VISIBLE
            emptyView.visibility = View.VISIBLE
        }
        adapter.items = (list)
        adapter.notifyDataSetChanged()
    }

    override fun onItemRemoved(position: Int) {
        if (recyclerView.visibility == View.GONE) {
            recyclerView.visibility = View.VISIBLE
            emptyView.visibility = View.VISIBLE
        }
        adapter.notifyItemInserted(position)
    }

    override fun onPageLoaded(position: Int) {
        adapter.notifyItemRemoved(position)
    }

    override fun onPageFailed(position: Int) {
        recyclerView.smoothScrollToPosition(position)
    }

    override fun onRefresh() {
        recyclerView.visibility = View.GONE
        emptyView.visibility = View.GONE
    }

}
