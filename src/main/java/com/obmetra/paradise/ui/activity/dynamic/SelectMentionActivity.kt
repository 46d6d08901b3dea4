/*
 * Lets the user pick accounts to mention. onCreate binds the layout and reads the preselected
 * users from the launching intent. It builds a UserSelector presenter with empty all, selected and
 * display lists, then asks it to load users. The activity acts as the presenter's view:
 * onListChanged fills the vertical MentionAdapter, onItemsReplaced shows filtered results,
 * onPageAppended swaps the list for an empty-state image, and onTabSelected refreshes one row. A
 * ListSelectionController drives a horizontal strip through RelationSelectAdapter. A TextWatcher
 * filters the loaded users by nickname on every keystroke.
 */
package com.obmetra.paradise.ui.activity.dynamic

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.gms.common.internal.ToastHelper
import com.jalnonix.utils.StringUtils
import com.jalnonix.utils.view_util.EDLog
import com.obmetra.paradise.R
import com.obmetra.paradise.ui.activity.base.NewBasicActivity
import app.dynamic.view.PagedDynamicView
import com.obmetra.paradise.bean.user.relation.RelationListBean
import app.databinding.ListFormHolder
import app.dynamic.listener.ListSelectionController
import app.dynamic.listener.MentionCloseClickListener
import app.dynamic.listener.MentionConfirmClickListener
import mention.MentionAdapter
import media.ClickData
import app.dynamic.release.UserSelector
import square.RelationSelectAdapter

class SelectMentionActivity : NewBasicActivity(), PagedDynamicView<List<ClickData?>?> {
    lateinit var binding: ListFormHolder
    lateinit var searchEditText: EditText
    lateinit var emptyDataImage: ImageView
    lateinit var recyclerView: RecyclerView
    /**
     * Created lazily by the first onListChanged; until then onItemsReplaced skips its update, and
     * onTabSelected would throw.
     */
    var adapter: MentionAdapter? = null
    lateinit var presenter: UserSelector
    lateinit var selectMentionModel: ListSelectionController
    /**
     * Users already chosen by the caller, handed to the presenter's setSelectedUsers.
     */
    var initialList: ArrayList<RelationListBean.UserListBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarDarkMode()
        val view = layoutInflater.inflate(R.layout.activity_select_mention_layout, null, false)
        // Same nested lookup pattern: i follows the current id, so the final exception reports
        // which of the six views is missing.
        var i = R.id.emptyDataImage
        ViewBindings.findChildViewById<ImageView>(view, i)?.let { imageView ->
            i = R.id.line
            ViewBindings.findChildViewById<View>(view, i)?.let { view2 ->
                i = R.id.lineSearch
                ViewBindings.findChildViewById<View>(view, i)?.let { view3 ->
                    i = R.id.recyclerH
                    ViewBindings.findChildViewById<RecyclerView>(view, i)?.let { rv1 ->
                        i = R.id.recyclerView
                        ViewBindings.findChildViewById<RecyclerView>(view, i)?.let { rv2 ->
                            i = R.id.searchEditText
                            ViewBindings.findChildViewById<EditText>(view, i)?.let { editText ->
                                binding = ListFormHolder(
                                    view as ConstraintLayout,
                                    imageView, view2, view3, rv2, editText
                                )
                                setLayoutViewWithTitle(binding.root, "")
                                recyclerView = binding.recyclerView
                                emptyDataImage = binding.emptyDataImage
                                searchEditText = binding.searchEditText

                                // Launcher.launch writes this list under the same extra key; the
                                // result is null when the screen is started without that extra.
                                initialList = intent.getParcelableArrayListExtra("")

                                leftButton.setBackgroundResource(R.drawable.title_back)
                                leftButton.setOnClickListener(MentionCloseClickListener(this))

                                rightText.visibility = View.VISIBLE
                                rightText.text = ""
                                rightText.setTextColor(ContextCompat.getColor(this, R.color.uikit_accent))
                                rightText.setOnClickListener(MentionConfirmClickListener(this))

                                // The presenter's three lists start empty here, and maxCount is
                                // set to 9.
                                val selectMention = UserSelector()
                                selectMention.allItems = ArrayList<ClickData>()
                                selectMention.selectedItems = ArrayList<ClickData>()
                                selectMention.displayItems = ArrayList<ClickData>()
                                selectMention.maxCount = 9
                                selectMention.context = this@SelectMentionActivity
                                presenter = selectMention
                                // presenter is assigned before loadUsers runs, so any view
                                // callback that reaches onListChanged or the search watcher
                                // already finds the lateinit field set.
                                selectMention.view = this@SelectMentionActivity
                                selectMention.setSelectedUsers(initialList)
                                presenter.loadUsers()

                                val controller = ListSelectionController()
                                selectMentionModel = controller

                                val path = this@SelectMentionActivity

                                // recyclerH and line were already found above; here they are
                                // fetched again through the activity and wired to the controller
                                // as its recycler view and empty view.
                                val horizontalList = findViewById<RecyclerView>(R.id.recyclerH)!!
                                val lineView = findViewById<View>(R.id.line)
                                controller.recyclerView = horizontalList
                                controller.emptyView = lineView
                                val relation = RelationSelectAdapter()
                                controller.adapter = relation
                                val galleryBean = LinearLayoutManager(path)
                                // 0 is LinearLayoutManager.HORIZONTAL, so the strip scrolls
                                // sideways in a single row.
                                galleryBean.setOrientation(0)
                                horizontalList.setLayoutManager(galleryBean)
                                horizontalList.setAdapter(relation)

                                // The controller is bound only after its recycler view and adapter
                                // are set, and then the strip's adapter is given the presenter as
                                // well.
                                presenter.bindAdapter(controller)
                                selectMentionModel.adapter.mPresenter = presenter

                                searchEditText.addTextChangedListener(object : TextWatcher {
                                    override fun beforeTextChanged(
                                        charSequence: CharSequence?,
                                        i1: Int,
                                        i2: Int,
                                        i3: Int,
                                    ) {

                                    }


                                    override fun onTextChanged(
                                        sequence: CharSequence?,
                                        i1: Int,
                                        i2: Int,
                                        i3: Int,
                                    ) {
                                        // Logs every query at error level.
                                        EDLog.e("", sequence.toString())
                                        val pres = presenter
                                        val q = sequence.toString()
                                        val isBlank = StringUtils.isNullOrEmpty(q)
                                        val list = pres.allItems
                                        // An empty query restores the full list; otherwise keep users whose nickname contains it.
                                        if (isBlank) {
                                            // Clearing singleMode undoes the flag set at the end
                                            // of a filtered search.
                                            pres.singleMode = false
                                            pres.view?.onListChanged(list)
                                        } else {
                                            val target = pres.displayItems
                                            // displayItems is reused: it is cleared and refilled
                                            // on each non-empty query, so no results from the
                                            // previous query remain.
                                            target.clear()
                                            for (item in list) {
                                                // Entries with no user object or no nickname can
                                                // never match.
                                                val uName = item.user ?: continue
                                                val name = uName.nickname ?: continue
                                                val normalize = StringUtils.nullToEmpty(q)
                                                // Matching is a case-sensitive substring test: the
                                                // query "an" keeps "Dan" but not "Anna" or "Bob".
                                                if (name.contains(normalize)) {
                                                    target.add(item)
                                                }
                                            }
                                            if (target.size == 0) {
                                                // With no match the vertical list is hidden; state 0
                                                // shows the empty image but keeps whichever drawable
                                                // it last had.
                                                pres.view?.onPageAppended(0)
                                            } else {
                                                pres.singleMode = true
                                                pres.view?.onItemsReplaced(target)
                                            }
                                        }
                                    }

                                    override fun afterTextChanged(p0: Editable?) {

                                    }
                                })
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: "
                    + view.resources.getResourceName(i)
        )
    }

    override fun onListLoaded(list: List<*>?) {

    }

    /**
     * Hides the list and hands the state to updateEmptyState; the search filter calls this with 0
     * when nothing matches.
     */
    override fun onPageAppended(state: Int) {
        if (recyclerView.visibility == View.VISIBLE) {
            recyclerView.visibility = View.GONE
        }
        updateEmptyState(state)
    }

    /**
     * Maps a state to the empty-state image: 3 hides it, 1 shows the fans drawable, 2 shows the
     * select drawable, and any other value shows it without changing the drawable.
     */
    fun updateEmptyState(state: Int) {
        if (state == 3) {
            emptyDataImage.visibility = View.GONE
        } else {
            emptyDataImage.visibility = View.VISIBLE
            if (state == 1) {
                emptyDataImage.setImageResource(R.drawable.fans_empty_image)
            } else if (state == 2) {
                emptyDataImage.setImageResource(R.drawable.select_empty_image)
            }
        }

    }

    /**
     * The first call creates the adapter, attaches a vertical layout manager and reveals the
     * search field; later calls only swap in the new list. If an earlier empty search hid the
     * list, it is shown again and state 3 hides the empty image. The list must not be null,
     * because it is forced with !!.
     */
    override fun onListChanged(list: List<*>?) {
        if (adapter == null) {
            val adapter = MentionAdapter()
            adapter.items = ArrayList()
            adapter.presenter = presenter
            this.adapter = adapter
            recyclerView.visibility = View.VISIBLE
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = adapter
            searchEditText.visibility = View.VISIBLE
        }
        if (recyclerView.visibility == View.GONE) {
            recyclerView.visibility = View.VISIBLE
            updateEmptyState(3)
        }
        adapter!!.let {
            it.items = list!!
            it.notifyDataSetChanged()
        }
    }

    /**
     * Shows filtered results. If onListChanged has not yet created the adapter, the list is made
     * visible but its contents are left unchanged.
     */
    override fun onItemsReplaced(list: ArrayList<*>?) {
        if (recyclerView.visibility == View.GONE) {
            recyclerView.visibility = View.VISIBLE
            updateEmptyState(3)
        }
        adapter?.let {
            it.items = list!!
            it.notifyDataSetChanged()
        }
    }

    /**
     * Redraws only row i; the adapter must already exist from onListChanged.
     */
    override fun onTabSelected(i: Int) {
        adapter!!.notifyItemChanged(i)
    }

    override fun showToast(message: String?) {
        ToastHelper.show(message)
    }

    override fun onRefresh() {

    }

    object Launcher {
        /**
         * Passes the current picks under the extra key that onCreate reads. It starts the screen
         * for a result with request code 10000, which the caller's onActivityResult has to match.
         */
        fun launch(context: Activity, launchShapeNames: ArrayList<RelationListBean.UserListBean>) {
            val intent = Intent()
            intent.setClass(context, SelectMentionActivity::class.java)
            intent.putParcelableArrayListExtra("", launchShapeNames)
            context.startActivityForResult(intent, 10000)
        }
    }

    companion object {
        @JvmField
        val defaultIntValue = 0
    }
}
