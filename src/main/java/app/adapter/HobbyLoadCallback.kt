/*
 * Shows the hobby icon in the user-info header once resources finish loading. The icon is set only
 * when the error code is zero and the result has a non-null hobby collection. The entry is indexed
 * by the user's hobby value and shown as a circular image in the header's hobby view. A result
 * that is not a ResourcesBean fails at the cast.
 */
package app.adapter

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalnonix.utils.view_util.helper.SimpleCallback
import com.obmetra.paradise.bean.system.ResourcesBean
import com.obmetra.paradise.bean.user.UserInfoBean
import image.ImageLoadHelper

class HobbyLoadCallback(
    private val itemView: View,
    private val holder: RecyclerView.ViewHolder,
    private val userInfo: UserInfoBean
) : SimpleCallback<Any> {
    override fun onResult(param: Int, result: Any?, error: Int) {
        val resourcesBean = result as ResourcesBean?
        if (error == 0 && resourcesBean != null && resourcesBean.hobby != null){
            val activity = itemView.context as Activity
            val binding = (holder as UserInfoViewHolder).binding
            ImageLoadHelper.displayCircleImage(activity
                ,binding?.avatarBinding?.vipIconBinding?.ivHobby,resourcesBean.hobby!![userInfo.hobby])
        }
    }
}
