/*
 * Handles the result of a resources request by choosing an image URL from a ResourcesBean and
 * loading it as a circular image into the given ImageView. Nothing is shown when the error code is
 * nonzero, the URL is null or empty, or the context is an activity that is already destroyed.
 */
package com.obmetra.paradise.utils

import util.ActivityUtils
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.jalnonix.utils.view_util.helper.SimpleCallback
import com.obmetra.paradise.bean.system.ResourcesBean
import image.ImageLoadHelper

class ResourceImageCallback(
    val context: Context,
    val imageView: ImageView,
    val key: String,
    val wealthKey:String,
    val charmKey:String
) : SimpleCallback<Any?> {

    override fun onResult(requestCode: Int, data: Any?, errorResult: Int) {
        // The cast requires data to be a ResourcesBean or null. With errorResult 0, a null result
        // throws at the !! lookups below.
        val result = data as ResourcesBean?
        if (errorResult == 0) {
            var imageUrl: String?
            if (key == "") {
                imageUrl = result!!.wealth.get(wealthKey)
            } else {
                imageUrl = result!!.charm.get(charmKey)
            }

            if (!ActivityUtils.isDestroyed(context as? Activity) && !TextUtils.isEmpty(imageUrl)) {
                ImageLoadHelper.displayCircleImage(context, imageView, imageUrl ?: "")
            }
        }
    }
}
