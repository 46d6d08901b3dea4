/*
 * Shows the parsed link on the web URL screen. On code "1" the image and title are displayed, and
 * when mIsReturn is set a WebUrlModel goes back to the caller under result code 10432 before the
 * screen finishes. Any other code shows a failure toast.
 */
package app.dynamic.listener

import android.content.Intent
import com.bumptech.glide.Glide
import com.google.android.gms.common.internal.ToastHelper
import com.jalnonix.utils.StringUtils
import com.jalnonix.utils.view_util.EDLog
import com.obmetra.paradise.model_local.NewReleaseDynamicModel
import com.obmetra.paradise.ui.activity.dynamic.ReleaseDynamicWebUrlActivity
import reactive.ResultObserver
import subscription.Subscription

class WebUrlResultCallback(activity: ReleaseDynamicWebUrlActivity, isReturn: Boolean) : ResultObserver {

    val mActivity = activity
    val mIsReturn = isReturn

    override fun onComplete() {

    }

    override fun onSubscribe(d: Subscription) {

    }

    override fun onResult(result: Any?) {
        // The result must be a Map, or this cast throws.
        val data = result as Map<String, String>
        EDLog.i("解析结果")
        // A missing code compares as not equal and falls through to the toast.
        if(data["code"].equals("1", false)){
            Glide.with(mActivity)
                .load(StringUtils.nullToEmpty(data["img"]))
                .into(mActivity.webImageView)
            mActivity.webTitleView.text = StringUtils.nullToEmpty(data["title"])
            if (mIsReturn) {
                val model = NewReleaseDynamicModel.WebUrlModel()
                // Unlike the views, the model gets the raw values, which may be null.
                model.imageUrl = data["img"]
                model.title = data["title"]
                model.url = data["url"]

                val intent = Intent()
                intent.putExtra("dsdsadaRESULT_DATA_KEY", model)
                mActivity.setResult(10432, intent)
                mActivity.finish()
            }
        }
        else {
            ToastHelper.show("获取链接信息失败")
        }

    }

    override fun onError(e: Throwable) {

    }

}
