/*
 * Completes a video publish once its cover frame is uploaded. The first returned URL becomes the
 * cover and is passed to publish with the media URLs gathered earlier. An upload error or an empty
 * result clears the loading state instead.
 */
package app.dynamic.listener

import com.google.android.gms.common.internal.ToastHelper
import com.obmetra.paradise.helper.ImageUploadHelper
import com.obmetra.paradise.ui.activity.dynamic.ReleaseDynamicActivity

class RetryUploadCallback(activity: ReleaseDynamicActivity, text: String, selectTopic: String,
    images: List<*>) : ImageUploadHelper.UploadCallback {

    val mActivity = activity
    val mSelectTopic = selectTopic
    val mText = text
    val mImages = images

    override fun onUploaded(error: String?, uploadedFiles: ArrayList<ImageUploadHelper.UploadResult>?) {
        // An error wins even when files were returned, and the toast asks for a retry.
        if (error != null) {
            ToastHelper.show("文件上传失败，请重试")
            mActivity.dismissLoading()
            return
        }
        val urls = arrayListOf<String>()
        if (uploadedFiles != null) {
            for (model in uploadedFiles.iterator()) {
                urls.add(model.url)
            }
        }

        // Every result contributes one URL, so the sizes match whenever uploadedFiles is non-null;
        // an empty list clears the loading state.
        if (uploadedFiles?.size == urls.size && urls.isNotEmpty()) {
            // Only the first URL is used; any others are ignored.
            val image = urls[0]
            mActivity.publish(mText, mSelectTopic, image, mImages)
        }
        else {
            mActivity.dismissLoading()
        }
    }

}
