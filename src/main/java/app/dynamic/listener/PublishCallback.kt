package app.dynamic.listener

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.internal.ToastHelper
import com.jalnonix.utils.StringUtils
import com.obmetra.paradise.bean.dynamic.SendDynamicBean
import com.obmetra.paradise.ui.activity.dynamic.ReleaseDynamicActivity
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseModel
import okhttp3.Call

/**
 * Ends the publish flow: the loading state is cleared on both paths; a reply with a server message
 * is a refusal, told and the screen kept; a reply without code 200 keeps the screen; success returns
 * the remaining red chances to the caller.
 */
class PublishCallback(activity: ReleaseDynamicActivity) : Callback<BaseModel<SendDynamicBean>>(activity) {

    val mActivity = activity

    override fun onError(call: Call, e: Exception?) {
        ToastHelper.show("动态发送失败，请检查网络")
        mActivity.dismissLoading()
    }

    override fun onResponse(response: BaseModel<SendDynamicBean>?) {
        val model = response
        mActivity.dismissLoading()
        if (!StringUtils.isNullOrEmpty(model?.m)) {
            ToastHelper.show(model?.m)
            return
        }
        // Only a code 200 is a publish; another code or no reply keeps the screen, as
        // PublishDynamicCallback does.
        if (model?.c != 200) {
            return
        }
        ToastHelper.show("动态发布成功")
        val intent = Intent()
        // The payload may be null, in which case the extra is stored as null.
        intent.putExtra("red_changes", model?.p?.red_chance)
        mActivity.setResult(Activity.RESULT_OK, intent)
        mActivity.finish()
    }

}
