/*
 * Handles the cover-image upload started by MediaUploadCallback. On success the first returned URL
 * becomes the cover and is posted along with the media URLs collected earlier. A failure string
 * shows a toast and stops loading, while an empty or null result only stops loading.
 */
package app.dynamic.release

import com.google.android.gms.common.internal.ToastHelper
import com.obmetra.paradise.helper.ImageUploadHelper

class SecondUploadCallback(val host: ReleaseDynamicPresenter, val key: String, category: String, val uploadedPaths: ArrayList<String>) : ImageUploadHelper.UploadCallback {

    override fun onUploaded(str: String?, results: ArrayList<ImageUploadHelper.UploadResult>?) {
        if (str != null) {
            ToastHelper.show("\u6587\u4ef6\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
            host.view.setLoading(false)
            return
        }
        val urls = ArrayList<String>()
        if (results != null) {
            for (result in results) {
                urls.add((result as ImageUploadHelper.UploadResult).url)
            }
        }
        if (results != null && urls.size == results.size && urls.isNotEmpty()) {
            val coverUrl = urls[0]
            host.postDynamic(key, coverUrl, uploadedPaths)
        } else {
            host.view.setLoading(false)
        }
    }
}
