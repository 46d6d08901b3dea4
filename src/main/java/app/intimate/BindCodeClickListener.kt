/*
 * Binds the intimate relation for a typed code: on click the code is posted to sm/User/bingClose,
 * and BindCodeCallback reports the outcome. The callback treats a non-empty message m in the
 * response as failure text and toasts it. An empty m counts as success, so it toasts success and
 * finishes the owner's activity. A request that fails with an exception gives a retry toast, and a
 * null response is ignored.
 */
package app.intimate

import android.content.Context
import android.view.View
import com.google.android.gms.common.internal.ToastHelper
import com.jalnonix.utils.StringUtils
import com.jalnonix.utils.view_util.MyOnClickListener
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseModel
import app.config.ApiUrls
import okhttp3.Call

/**
 * 绑定亲密点击
 */
class BindCodeClickListener(val code:String, val owner:IntimateInviteView): MyOnClickListener() {
    override fun onPreventQuickClick(v: View) {
        OkHttpUtils
                .post()
                .url(ApiUrls.baseUrl() + "sm/User/bingClose")
                .addParams("code", code)
                .build()
                .execute(BindCodeCallback(owner, owner.context))
    }


    /**
     * 绑定消息回调
     */
    class BindCodeCallback(val owner:IntimateInviteView, context:Context):Callback<BaseModel<*>>(context) {
        override fun onError(call: Call?, e: Exception?) {
            if(e != null) {
                ToastHelper.show("绑定失败，请重试")
            }
        }

        override fun onResponse(response: BaseModel<*>?) {
            response?.run {
                if(!StringUtils.isNullOrEmpty(response.m)) {
                    ToastHelper.show(response.m)
                } else {
                    ToastHelper.show("绑定成功")
                    owner.activity.finish()
                }
            }
        }
    }
}
