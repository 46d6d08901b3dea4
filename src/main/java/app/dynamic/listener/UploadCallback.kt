/*
 * Continues publishing after the media upload by adding the returned URLs to the activity's
 * selectedList. Types 0 and 2 publish once every local file has a URL. Other types first upload a
 * frame taken from the first local file and let RetryUploadCallback publish.
 */
package app.dynamic.listener

import android.text.TextUtils
import com.obmetra.paradise.helper.ImageUploadHelper
import com.obmetra.paradise.ui.activity.dynamic.ReleaseDynamicActivity
import com.obmetra.paradise.utils.VideoFrameLoader
import com.google.android.gms.common.internal.ToastHelper

class UploadCallback(activity: ReleaseDynamicActivity, text: String, selectTopic: String) : ImageUploadHelper.UploadCallback {

    val mActivity = activity
    val mSelectTopic = selectTopic
    val mText = text

    override fun onUploaded(error: String?, uploadedFiles: ArrayList<ImageUploadHelper.UploadResult>?) {
        if (error != null) {
            ToastHelper.show("文件上传失败，请重试")
            mActivity.dismissLoading()
            return
        }
        if (uploadedFiles != null) {
            for (model in uploadedFiles.iterator()) {
                // URLs are appended, so entries already in selectedList count toward the match
                // below.
                mActivity.selectedList.add(model.url)
            }
        }

        when (mActivity.dynamicType) {
            0, 2 -> {
                // For example, 3 local files and 3 URLs publish, while 2 URLs only clear loading.
                // A null imageUrls also clears it.
                if (mActivity.imageUrls?.run { mActivity.selectedList.size == size } == true) {
                    mActivity.publish(mText, mSelectTopic, null, mActivity.selectedList)
                }
                else {
                    mActivity.dismissLoading()
                }
            }

            else -> {
                var image: String? = null
                // Without a releaseHelper no frame is taken, so image stays null and the branch
                // below publishes without a cover.
                mActivity.releaseHelper?.run {
                    image = VideoFrameLoader.extractFrame(mActivity.imageUrls!![0])
                }
                if (TextUtils.isEmpty(image)) {
                    mActivity.publish(mText, mSelectTopic, null, mActivity.selectedList)
                    mActivity.dismissLoading()
                }
                else {
                    // 处理视频
                    image?.run {
                        val images = arrayListOf(this)
                        ImageUploadHelper.uploadFiles(images, "2","0",
                            RetryUploadCallback(mActivity, mText, mSelectTopic, mActivity.selectedList))
                    }
                }
            }

        }

    }

}
