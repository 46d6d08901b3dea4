/*
 * Shows one entry of a like list: the liker's avatar and nickname, with an avatar tap handled by
 * UserAvatarClickListener. Both view fields start null and are assigned from outside. bindEntity
 * skips any view that is still null and falls back to a null avatar and a null name when the
 * entity or its userInfo is missing.
 */
package app.square

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obmetra.paradise.bean.dynamic.comment.DynamicFavourListBean
import com.obmetra.paradise.ui.widget.DynamicRoundImageView

import app.intimate.module.ItemEventListener

class LikeViewHolder(view: View?) :
    RecyclerView.ViewHolder(view!!), ItemEventListener<DynamicFavourListBean.LikeListEntity, String> {
    @JvmField
    var avatarView: DynamicRoundImageView? = null

    @JvmField
    var nameView: TextView? = null
    /**
     * Casts the item to LikeListEntity, so other types throw ClassCastException; position and
     * extra go unused.
     */
    override fun onItemEvent(position: Int, entity: Any, extra: Any?) {
        bindEntity(entity as DynamicFavourListBean.LikeListEntity)
    }

    /**
     * Accepts null; it then clears both views instead of failing.
     */
    fun bindEntity(entity: DynamicFavourListBean.LikeListEntity?) {
        val avatarView: DynamicRoundImageView? = this.avatarView
        if (avatarView != null) {
            val userInfo: DynamicFavourListBean.UserEntity? = entity?.userInfo
            var str: String? = null
            if (entity != null) {
                if (userInfo != null) {
                    str = userInfo.avatar
                }
            }
            avatarView.setAvatar(str)
        }
        val nameView: TextView? = this.nameView
        if (nameView != null) {
            var nickname: String? = null
            if (entity != null) {
                val userInfo: DynamicFavourListBean.UserEntity? = entity.userInfo
                if (userInfo != null) {
                    nickname = userInfo.nickname
                }
            }
            nameView.setText(nickname)
        }
        // A listener is set even for a null entity, so UserAvatarClickListener receives null in
        // that case.
        avatarView?.setOnClickListener(UserAvatarClickListener(entity))
    }
}
