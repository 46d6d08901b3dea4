/*
 * Handles the red-price reply that ReleaseDynamicPresenter.submit requests for photo, video or
 * audio drafts. On a 200 code it hands the whole model and the presenter to a RedPriceCallback run
 * through ServerApi.execute; otherwise it does nothing, and an error with a null exception shows
 * no toast.
 */
package app.dynamic.release

import android.content.Context
import com.obmetra.paradise.bean.dynamic.RedPriceBean
import com.obmetra.paradise.server.ServerApi
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseModel
import okhttp3.Call

class ReleaseDynamicCallback(
    val presenter: ReleaseDynamicPresenter, context: Context
) : Callback<BaseModel<RedPriceBean>>(context) {

    companion object{
        const val FLAG_NONE=0
    }

    override fun onError(call: Call?, e: Exception?) {
        if (e != null) {
            presenter.view.showToast("网络请求错误")
        }
    }

    override fun onResponse(response: BaseModel<RedPriceBean>?) {
        val model = response
        if (model != null && model.c == 200) {
            ServerApi.execute(
                RedPriceCallback(
                    model,
                    presenter
                )
            )
        }
    }
}
