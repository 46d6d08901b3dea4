/*
 * Handles the paid price list reply. A network error shows a toast, and a reply with code 200
 * starts a user info request whose callback builds the price tiers from this reply.
 */
package app.dynamic.listener

import com.jalnonix.utils.view_util.ToastUtil
import com.obmetra.paradise.ui.activity.dynamic.ReleaseDynamicActivity
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseModel
import com.obmetra.paradise.bean.dynamic.RedPriceBean
import com.obmetra.paradise.server.ServerApi
import okhttp3.Call

class PriceListCallback(activity: ReleaseDynamicActivity) : Callback<BaseModel<RedPriceBean>>(activity) {

    val mActivity = activity

    override fun onError(call: Call?, e: Exception?) {
        ToastUtil.show(mActivity, "获取付费价格列表失败，请检查网络")
    }

    override fun onResponse(response: BaseModel<RedPriceBean>?) {
        val model = response

        if (model != null) {
            // A null reply or any other code is dropped without feedback.
            if (model.c == 200) {
                ServerApi.requestUserInfo(RedPriceCallback(mActivity, model))
            }
        }
    }


}
