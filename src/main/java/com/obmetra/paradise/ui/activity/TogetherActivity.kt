/*
 * Shows one relation between two users as a collapsing header (a background and both avatars with
 * nicknames) above a pull-to-load list. onCreate binds every view by hand and then wires a
 * presenter, which reports back through the view methods here: showHead fills the header, showList
 * attaches the adapter, clearList stops the refresh indicators and showRetry closes the screen.
 * Two intent extras are read at start. One is handed to the presenter and also decides which user
 * sits on the left; the other is given to the presenter's deleteItem. Nearly every method reads
 * mBind, so none may run before onCreate has bound it.
 */
package com.obmetra.paradise.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import intimate.together.IntimateTogetherAdapter
import app.config.ApiUrls
import com.bumptech.glide.Glide
import com.google.android.gms.common.internal.ToastHelper
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jalnonix.utils.StringUtils
import com.jalnonix.utils.view_util.helper.SimpleCallback
import com.obmetra.paradise.R
import com.obmetra.paradise.bean.intimate.IntimateHeadBean
import com.obmetra.paradise.bean.user.UserInfoBean
import com.obmetra.paradise.chat.bean.CookieListBean
import com.obmetra.paradise.model_local.IntimateTogetherModel
import com.obmetra.paradise.server.ServerApi
import com.obmetra.paradise.ui.activity.base.NewBasicActivity
import com.obmetra.paradise.ui.widget.DynamicRoundImageView
import com.obmetra.paradise.ui.widget.VpSwipeRefreshLayout
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseModel
import app.databinding.HeaderBinding
import app.databinding.MainLayoutHolder
import intimate.IntimatePresenterContract as IntimatePresenter
import intimate.IntimateViewContract as IntimateView
import okhttp3.Call
import intimate2.IntimatePresenter as IntimatePresenterImp
import views.ViewFinder as ViewLookup
import java.util.HashMap

class TogetherActivity : NewBasicActivity(), IntimateView<IntimateTogetherModel> {
    /**
     * Created in onCreate and given this activity through setView before any load call, so the
     * presenter has a view to report to.
     */
    lateinit var mIntimatePresenterImp: IntimatePresenter<IntimateTogetherModel, IntimateView<IntimateTogetherModel>>
    /**
     * Holds every bound view. It is assigned only after all required views were found, so it is
     * set whenever onCreate returns without throwing.
     */
    lateinit var mBind: MainLayoutHolder
    /**
     * Keeps the toolbar menu from being inflated twice when showHead runs more than once.
     */
    private var menuAdded = false
    private lateinit var collapsingToolbar: CollapsingToolbarLayout
    /**
     * Read from the intent; it stays null when the extra is absent.
     */
    private var intimateId: String? = null
    /**
     * Compared with the header's user_info id to pick the left side, and passed to the presenter's
     * loadDetail.
     */
    private var fromUserId: String? = null
    /**
     * Built on the first showList call only; later calls reuse it.
     */
    private lateinit var adaptar: IntimateTogetherAdapter
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        useActionBar = false
        val view = layoutInflater.inflate(R.layout.activity_together_layout, null, false)
        // Bind the layout's views by hand, failing on the first missing one
        var missingId = R.id.appbar
        // missingId is moved to each id just before that id is looked up, so the final throw names
        // the first view that came back null.
        val appBar = ViewLookup.findChildView(R.id.appbar, view) as AppBarLayout?
        if (appBar != null) {
            missingId = R.id.collapsingToolbar
            if ((ViewLookup.findChildView(R.id.collapsingToolbar, view) as CollapsingToolbarLayout?) != null) {
                missingId = R.id.includeHeader
                val headerView = ViewLookup.findChildView(R.id.includeHeader, view)
                // The header block tracks its own id. A missing header child throws with that
                // header id. return@header leaves the block after a missing toolbar, list or
                // title, so the outer throw reports missingId instead.
                run header@{
                    if (headerView != null) {
                        var headerMissingId = R.id.backgroundImageView
                        val backgroundImageView = ViewLookup.findChildView(R.id.backgroundImageView, headerView) as ImageView?
                        if (backgroundImageView != null) {
                            headerMissingId = R.id.guideline22
                            if ((ViewLookup.findChildView(R.id.guideline22, headerView) as Guideline?) != null) {
                                headerMissingId = R.id.leftAvatar
                                val leftAvatar = ViewLookup.findChildView(R.id.leftAvatar, headerView) as DynamicRoundImageView?
                                if (leftAvatar != null) {
                                    headerMissingId = R.id.leftNickname
                                    val leftNickname = ViewLookup.findChildView(R.id.leftNickname, headerView) as TextView?
                                    if (leftNickname != null) {
                                        headerMissingId = R.id.rightAvatar
                                        val rightAvatar = ViewLookup.findChildView(R.id.rightAvatar, headerView) as DynamicRoundImageView?
                                        if (rightAvatar != null) {
                                            headerMissingId = R.id.rightNickname
                                            val rightNickname = ViewLookup.findChildView(R.id.rightNickname, headerView) as TextView?
                                            if (rightNickname != null) {
                                                // The header root has to be a ConstraintLayout
                                                val headerRoot = headerView as ConstraintLayout
                                                val header = HeaderBinding(backgroundImageView, leftAvatar, leftNickname, rightAvatar, rightNickname)
                                                missingId = R.id.mToolbar
                                                val toolbar = ViewLookup.findChildView(R.id.mToolbar, view) as Toolbar?
                                                if (toolbar != null) {
                                                    missingId = R.id.pullRecycler
                                                    val recycler = ViewLookup.findChildView(R.id.pullRecycler, view) as PullLoadMoreRecyclerView?
                                                    if (recycler != null) {
                                                        // The inflated root itself must be the swipe-refresh
                                                        // layout; any other root fails this cast with a
                                                        // ClassCastException.
                                                        val rootLayout = view as VpSwipeRefreshLayout
                                                        missingId = R.id.toolbarTitle
                                                        val titleText = ViewLookup.findChildView(R.id.toolbarTitle, view) as TextView?
                                                        if (titleText != null) {
                                                            // rootLayout is passed in two slots of the holder.
                                                            mBind = MainLayoutHolder(rootLayout, appBar, header, toolbar, recycler, rootLayout, titleText)
                                                            setLayoutViewWithFlag(mBind.refreshLayout, false)
                                                            // Looked up through the activity after the layout is
                                                            // installed, rather than reusing the earlier child
                                                            // lookup.
                                                            collapsingToolbar = findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
                                                            intimateId = intent.getStringExtra("INTIMATE_ID_KEY")
                                                            fromUserId = intent.getStringExtra("FROM_USER_ID_KEY")
                                                            mIntimatePresenterImp = IntimatePresenterImp()
                                                            mIntimatePresenterImp.setView(this)
                                                            // fromUserId goes to loadDetail as it stands, even
                                                            // when it is null.
                                                            mIntimatePresenterImp.loadDetail(fromUserId)
                                                            mBind.recycler.recyclerView.layoutManager = LinearLayoutManager(this)
                                                            // The list's own pull-to-refresh is off. Refreshing
                                                            // runs through the swipe layout's listener instead,
                                                            // and the list handles only load-more.
                                                            mBind.recycler.setPullRefreshEnable(false)
                                                            // The indicator scales in and moves from 50 to 150
                                                            // pixels down from the top.
                                                            mBind.pullRefreshLayout.setProgressViewOffset(true, 50, 150)
                                                            mBind.pullRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT)
                                                            mBind.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))
                                                            mBind.pullRefreshLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { mIntimatePresenterImp.refresh()
                                                            })
                                                            // Fixed scrim colour shown once the toolbar has
                                                            // collapsed.
                                                            collapsingToolbar.setContentScrimColor(Color.parseColor("#519BBC"))
                                                            mBind.titleText.text = "要在一起"
                                                            mBind.toolbar.setNavigationOnClickListener(TogetherFinishListener(this))
                                                            // deleteItem receives the intimate id, then refresh
                                                            // starts the first load. The return below skips the
                                                            // missing-view throws.
                                                            mIntimatePresenterImp.deleteItem(intimateId)
                                                            mIntimatePresenterImp.refresh()
                                                            return
                                                        }
                                                    }
                                                }
                                                return@header
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The header's resources turn the numeric id into a readable resource name
                        // for the message.
                        throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(headerMissingId))
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Fills the header and, once the current user matches fromUserId, adds the toolbar menu.
     * Example: if fromUserId is "7" and user_info.user_id is "7", user_info goes on the left and
     * target_info on the right. Any other id swaps the two sides. A null fromUserId is turned into
     * an empty string by nullToEmpty before the compare.
     */
    override fun showHead(headInfo: IntimateHeadBean?) {
        // Glide must not be started on a finishing or destroyed activity, and the header views
        // would no longer be shown.
        if (isActivityFinished()) return
        val requestManager = Glide.with(this)
        // A null headInfo still reaches imageUrl, with a null background.
        requestManager.load(ApiUrls.imageUrl(headInfo?.background)).into(mBind.header.backgroundImageView)
        if (StringUtils.nullToEmpty(this.fromUserId) == headInfo?.user_info?.user_id) {
            mBind.header.leftAvatar.setAvatar(headInfo?.user_info?.avatar)
            mBind.header.leftNickname.text = headInfo?.user_info?.nickname
            mBind.header.rightAvatar.setAvatar(headInfo?.target_info?.avatar)
            mBind.header.rightNickname.text = headInfo?.target_info?.nickname
        } else {
            mBind.header.leftAvatar.setAvatar(headInfo?.target_info?.avatar)
            mBind.header.leftNickname.text = headInfo?.target_info?.nickname
            mBind.header.rightAvatar.setAvatar(headInfo?.user_info?.avatar)
            mBind.header.rightNickname.text = headInfo?.user_info?.nickname
        }
        // A second lookup decides whether the menu is offered. The callback may arrive after the
        // header is already drawn.
        ServerApi.fetchUserInfo(object : SimpleCallback<Any> {
            override fun onResult(type: Int, data: Any?, message: Int) {
                val userInfoBean = data as UserInfoBean?
                if (message == 0) {
                    if (fromUserId!! == userInfoBean?.user_id) {
                        // Checked and set together so that the menu and its click listener are
                        // attached at most once.
                        if (!menuAdded) {
                            menuAdded = true
                            mBind.toolbar.inflateMenu(R.menu.user_toolbar_menu)
                            mBind.toolbar.setOnMenuItemClickListener(TogetherMenuListener(this@TogetherActivity))
                        }
                    }
                }
            }
        })
    }

    override fun showEmpty() {}
    override fun showToast(message: String?) {
        // A null message is turned into an empty string by nullToEmpty before it is shown.
        ToastHelper.show(StringUtils.nullToEmpty(message))
    }

    /**
     * Stops both the swipe indicator and the list's load-more state. The list items themselves are
     * not touched here.
     */
    override fun clearList() {
        mBind.pullRefreshLayout.setRefreshing(false)
        mBind.recycler.setPullLoadMoreCompleted()
    }

    /**
     * Posts to the together-action URL with an empty parameter map. On a reply, the model, this
     * activity and the response go to TogetherGoldCallback by way of a user-info fetch. Errors are
     * dropped without any feedback.
     */
    override fun showModel(model: IntimateTogetherModel?) {
        val map = HashMap<String, String>()
        OkHttpUtils.post().url(ApiUrls.togetherActionUrl()).params(map).build()
            .execute(object : Callback<BaseModel<MutableList<CookieListBean>>>(this) {
                override fun onResponse(response: BaseModel<MutableList<CookieListBean>>) {
                    ServerApi.fetchUserInfo(TogetherGoldCallback(model!!, this@TogetherActivity, response))
                }

                override fun onError(call: Call, e: java.lang.Exception) {}
            })
    }

    override fun showList(data: MutableList<IntimateTogetherModel>?) {
        // Only the first call sets the items. Later calls reattach the same adapter, which keeps
        // its first data.
        if (!this::adaptar.isInitialized) {
            adaptar = IntimateTogetherAdapter(mIntimatePresenterImp)
            adaptar.items = data!!
        }
        val recyclerView = mBind.recycler.recyclerView
        recyclerView.adapter = adaptar
        // onRefresh does nothing because pull-to-refresh on the list was switched off in onCreate.
        // Load-more asks the presenter to start its next load.
        val listener: PullLoadMoreRecyclerView.OnPullLoadMoreListener = object : PullLoadMoreRecyclerView.OnPullLoadMoreListener {
            override fun onRefresh() {}
            override fun onLoadMore() {
                mIntimatePresenterImp.onStart()
            }
        }
        mBind.recycler.setOnPullLoadMoreListener(listener)
    }

    /** The relation has ended or can no longer be read: the screen closes. */
    override fun showRetry() {
        finish()
    }

    /** The share reply carries no payload for the screen (the presenter keeps it). */
    override fun onShareSuccess() {}

    /**
     * True from the moment finish() is called, not only after destruction.
     */
    private fun isActivityFinished() = isFinishing || isDestroyed

    companion object {
        const val INITIAL_STATE = 0
    }
}
