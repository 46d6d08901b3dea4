/*
 * Shows who liked one dynamic, in a list with pull-to-refresh and load-more. The activity is the
 * ListListener for a FavourPresenter and asks it for likes with a cursor that is either null or
 * the last shown user_id. onListChanged replaces the contents of the shared favourList and
 * onListLoaded appends to it. Both then redraw the DynamicFavourAdapter and end the pull or load
 * animation. Entries passed in the intent seed the list, so the first request continues after
 * them.
 */
package com.obmetra.paradise.ui.activity.dynamic

import android.os.Bundle
import dynamic.favour.DynamicFavourAdapter
import app.databinding.RecycleHolderBinding
import app.dynamic.listener.FavourCloseClickListener
import app.intimate.module.ListListener
import moment.FavourPresenter
import com.obmetra.paradise.R
import com.obmetra.paradise.bean.dynamic.comment.DynamicFavourListBean
import com.obmetra.paradise.ui.activity.base.NewBasicActivity
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView

/**
 * 赞-Activity
 */
class FavourActivity : NewBasicActivity(), ListListener<MutableList<DynamicFavourListBean.LikeListEntity>> {
    companion object {
        /** The first list position. */
        @JvmField val defaultIndex = 0
    }

    private var recyclerView: PullLoadMoreRecyclerView? = null
    private var presenter: FavourPresenter? = null
    private var favourList: ArrayList<DynamicFavourListBean.LikeListEntity>? = null
    private var dynamicId: String? = null
    private var adapter: DynamicFavourAdapter? = null
    private lateinit var binding: RecycleHolderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyStatusBarDarkMode()

        val rootView: PullLoadMoreRecyclerView =
            layoutInflater.inflate(R.layout.activity_favour_layout, null, false) as PullLoadMoreRecyclerView
        binding = RecycleHolderBinding(rootView, rootView)
        setLayoutViewWithTitle(rootView, "Ta们说赞")
        dynamicId = intent.getStringExtra("DYNAMIC_ID")
        intent.getStringExtra("DYNAMIC_TARGET_UID")

        // DYNAMIC_ID is required: if the extra is missing, the !! throws here and onCreate stops.
        presenter = FavourPresenter(this, dynamicId!!, 20, this)
        // FAVOUR_DATA_LIST is optional, and likes are requested in every case. A non-empty list
        // fetches after its last entry, while an empty or missing list fetches with a null cursor.
        favourList = intent.getSerializableExtra("FAVOUR_DATA_LIST") as ArrayList<DynamicFavourListBean.LikeListEntity>?
        // 传递过来的list, 可能为空,则初始化
        if (favourList != null) {
            if (favourList!!.size != 0) {
                if (presenter != null) {
                    var lastId: String? = null
                    // For passed entries ending with user_id "u9", the first request is
                    // requestLikes("u9").
                    if (favourList != null) lastId = favourList!![favourList!!.size - 1]?.user_id
                    presenter?.requestLikes(lastId)
                }
            } else {
                presenter?.requestLikes(null)
            }
        } else {
            favourList = ArrayList()
            presenter?.requestLikes(null)
        }

        // 处理adapter
        adapter = DynamicFavourAdapter().also { it.likeList = favourList!! }

        // 处理recyclerView
        recyclerView = binding.recyclerView
        recyclerView?.recyclerView?.let {
            androidx.mediarouter.app.LinearLayoutHelper.setLinearLayoutManager(1, it)
        }
        // The adapter holds the same favourList object, so later clear and addAll calls change
        // what it shows once notifyDataSetChanged runs.
        recyclerView?.setAdapter(adapter)

        // 返回
        leftButton.setBackgroundResource(R.drawable.title_back)
        leftButton.setOnClickListener(FavourCloseClickListener(this))
        //设置刷新事件
        recyclerView?.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.OnPullLoadMoreListener {
            override fun onRefresh() {
                presenter?.requestLikes(null)
            }

            // Load-more uses the last loaded user_id as the cursor, or null when the list is
            // empty.
            override fun onLoadMore() {
                presenter?.requestLikes(favourList?.lastOrNull()?.user_id)
            }
        })
    }

    override fun showToast(message: String?) {

    }

    override fun onRefresh() {
    }

    override fun onTabSelected(tab: Int) {
    }

    //===============presenter callback - start =======================
    override fun needsKeyboardDismiss(): Boolean {
        return false
    }

    override fun onListChanged(data: MutableList<Any?>?) {
        // Clearing is skipped only for an empty list. When favourList is null, the ?. calls here
        // and in the addAll below do nothing.
        if (favourList == null || favourList!!.size != 0) {
            favourList?.clear()
        }
        favourList?.addAll(data!! as List<DynamicFavourListBean.LikeListEntity>)
        adapter?.notifyDataSetChanged()
        recyclerView?.setPullLoadMoreCompleted()
    }

    override fun onListLoaded(data: MutableList<Any?>?) {
        // Appends the next page without clearing, so entries keep their order across loads.
        favourList?.addAll(data!! as List<DynamicFavourListBean.LikeListEntity>)
        adapter?.notifyDataSetChanged()
        recyclerView?.setPullLoadMoreCompleted()
    }
    //===============presenter callback - end  =======================
}
