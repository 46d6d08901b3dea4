/*
 * Handles the result of uploading the release's media files. The returned URLs are added to the
 * presenter's pendingList. For dynamic types 0 and 2, the post goes out once that list matches the
 * media count. Other types first try to extract a frame from the first media file and upload it
 * through SecondUploadCallback, which posts with that frame as the cover.
 */
package app.dynamic.release

import android.text.TextUtils
import com.google.android.gms.common.internal.ToastHelper
import com.obmetra.paradise.helper.ImageUploadHelper
import com.obmetra.paradise.utils.VideoFrameLoader

class MediaUploadCallback(val host: ReleaseDynamicPresenter, val key: String, val category: String) : ImageUploadHelper.UploadCallback {

    override fun onUploaded(str: String?, results: ArrayList<ImageUploadHelper.UploadResult>?) {
        // A non-null str marks failure, so a toast is shown and loading stops.
        if (str != null) {
            ToastHelper.show("\u6587\u4ef6\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
            host.view.setLoading(false)
            return
        }

        if (results != null) {
            for (result in results) {
                host.pendingList.add((result as ImageUploadHelper.UploadResult).url)
            }
        }

        var firstMedia: String? = null
        if (host.releaseModel.getDynamicType() == 0 || host.releaseModel.getDynamicType() == 2) {
            val pathList = host.releaseModel.getMediaList()
            // For example, 3 media paths with only 2 collected URLs turn loading off without
            // posting.
            if (pathList != null && host.pendingList.size == pathList.size) {
                host.postDynamic(key, null, host.pendingList)
            } else {
                host.view.setLoading(false)
            }
            return
        }

        if (host.dataHelper != null) {
            firstMedia = VideoFrameLoader.extractFrame(host.releaseModel.getMediaList()[0] as String)
        }

        if (TextUtils.isEmpty(firstMedia)) {
            host.postDynamic(key, null, host.pendingList)
            host.view.setLoading(false)
        } else {
            val images = ArrayList<String>()
            images.add(firstMedia!!)
            val compress = "0"
            val autoSpecial = "2"
            ImageUploadHelper.uploadFiles(images, autoSpecial, compress, SecondUploadCallback(host, key, category, host.pendingList))
        }
    }
}
