/*
 * Shows or hides the hobby icon in the user home header, using a resources reply whose hobby map
 * is keyed by the person's hobby.
 */
package com.obmetra.paradise.ui.activity

import android.view.View
import com.bumptech.glide.request.RequestOptions
import com.jalnonix.utils.StringUtils
import com.jalnonix.utils.view_util.helper.SimpleCallback
import com.obmetra.paradise.bean.system.ResourcesBean
import com.obmetra.paradise.utils.ScaleUtils
import image.ImageLoader
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class HobbyLoadCallback(val activity: UserHomeActivity) : SimpleCallback<Any> {

    override fun onResult(code: Int, data: Any?, id: Int) {
        // If data is non-null but of another type, this cast throws.
        val info = data as ResourcesBean?
        if (info != null && info.getHobby()!=null){
            val map= info.getHobby()
            // A missing hobby becomes the empty-string key, so the map lookup still runs.
            val s= StringUtils.nullToEmpty(activity.personBean?.hobby)
            val url= map.get(s)
            if (!StringUtils.isNullOrEmpty(url)){
                // If the activity has been destroyed, nothing is loaded and the icon's visibility
                // stays as it was.
                if (!activity.isActivityDestroyed) {
                    val loader = ImageLoader.withActivity(activity)
                    loader.url = url
                    loader.clipType = "!origin"
                    // Corners are rounded by ScaleUtils.scale(1) with a margin of zero.
                    loader.requestOptions = RequestOptions().transform(RoundedCornersTransformation(ScaleUtils.scale(1), 0))
                    loader.into2(activity.binding.headUser.ivHobby)
                    activity.binding.headUser.ivHobby.visibility= View.VISIBLE
                }
            }else{
                activity.binding.headUser.ivHobby.visibility= View.GONE
            }
        }else{
            activity.binding.headUser.ivHobby.visibility= View.GONE
        }
    }
}
