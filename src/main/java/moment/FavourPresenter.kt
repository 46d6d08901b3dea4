/*
 * Loads one page of a moment's likes and passes it to a ListListener. requestLikes posts the
 * moment id, the page size and an optional like_id. On success, mergeLikeUsers attaches each
 * response user to its like entry. The result then either replaces likeList or goes to
 * onListLoaded.
 */
package moment

import android.content.Context
import app.dynamic.release.MomentActionPresenter
import app.intimate.module.ListListener
import com.jalnonix.utils.StringUtils
import com.obmetra.paradise.bean.dynamic.comment.DynamicFavourListBean
import com.obmetra.paradise.bean.dynamic.comment.DynamicFavourListBean.LikeListEntity
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseNBean
import okhttp3.Call
import java.util.HashMap

class FavourPresenter {
    val context: Context
    val momentId: String
    val count: String
    var likeList: MutableList<LikeListEntity>? = null
    val viewModel: ListListener<MutableList<LikeListEntity>>

    /**
     * Picks the type-based URL builder instead of the name-based one; it is read on every request,
     * so set it before calling requestLikes.
     */
    var useNewUrl: Boolean = false

    constructor(
        context: Context,
        momentId: String,
        count: Int,
        viewModel: ListListener<MutableList<LikeListEntity>>
    ) {
        this.context = context
        this.momentId = momentId
        // Kept as a string because it is sent as a form parameter, e.g. 20 becomes "20".
        this.count = count.toString()
        this.viewModel = viewModel
    }

    /**
     * A null or empty likeId loads the first page and replaces likeList; any other value loads a
     * further page that is passed on without being stored.
     */
    fun requestLikes(likeId: String?) {
        val params: MutableMap<String, String> = HashMap()
        params["moment_id"] = momentId
        params["count"] = count
        if (!StringUtils.isNullOrEmpty(likeId)) {
            params["like_id"] = likeId!!
        }
        val url = if (useNewUrl) MomentActionPresenter.buildUrlForType(
            8,
            "getDynamicDetailFavourList"
        ) else MomentActionPresenter.buildUrlByName("getDynamicDetailFavourList", false)
        OkHttpUtils.post().url(url).params(params).build()
            .execute(object : Callback<BaseNBean<DynamicFavourListBean>?>(context) {
                // Asks for a refresh only when no first page is held (likeList null or empty), so
                // a failed later page leaves a loaded list in place.
                override fun onError(call: Call?, e: Exception?) {
                    val list = likeList
                    if (list == null) {
                        viewModel.onRefresh()
                    } else if (list.size == 0) {
                        viewModel.onRefresh()
                    }
                }

                override fun onResponse(response: BaseNBean<DynamicFavourListBean>?) {
                    if (response != null
                        && response.c == 200
                    ) {
                        // A code-200 reply with a non-empty m is treated as a message to show
                        // instead of data.
                        if (StringUtils.isNullOrEmpty(response.m)) {
                            if (StringUtils.isNullOrEmpty(likeId)) {
                                // A missing like_list becomes an empty list, so likeList is
                                // non-null before the !! below.
                                likeList = if (response.p.like_list == null) mutableListOf()
                                else mergeLikeUsers(response.p)
                                viewModel.onListChanged(likeList!!)
                            } else {
                                if (response.p.like_list == null
                                    || response.p.like_list.size == 0
                                ) {
                                    viewModel.showToast("已经没有了")
                                } else {
                                    val likes: MutableList<LikeListEntity> = mergeLikeUsers(response.p)
                                    viewModel.onListLoaded(likes)
                                }
                            }
                        } else {
                            viewModel.showToast(response.m)
                        }
                    } else {
                        val list = likeList
                        if (list == null) {
                            viewModel.onRefresh()
                        } else if (list.size == 0) {
                            viewModel.onRefresh()
                        }
                    }
                }
            })
    }

    /**
     * Sets user info on every like whose user_id equals a user's, checking all pairs, so a later
     * matching user overwrites an earlier one; it mutates and returns response.like_list itself.
     */
    private fun mergeLikeUsers(response: DynamicFavourListBean): MutableList<LikeListEntity> {
        for (likeEntity in response.like_list) {
            for (user in response.user) {
                if (likeEntity.user_id.equals(user.user_id)) {
                    likeEntity.setUserInfo(user)
                }
            }
        }
        return response.like_list
    }
}
