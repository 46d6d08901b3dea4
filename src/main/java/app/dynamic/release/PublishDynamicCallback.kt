package app.dynamic.release

import android.content.Context
import com.jalnonix.utils.StringUtils
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseModel
import okhttp3.Call

class PublishDynamicCallback(
    val presenter: ReleaseDynamicPresenter, context: Context
) : Callback<BaseModel<Any>>(context) {
    override fun onError(call: Call, e: Exception?) {
        presenter.view.showToast("动态发送失败，请检查网络")
        presenter.view.setLoading(false)
    }
    override fun onResponse(response: BaseModel<Any>?) {
        val model = response
        val code = model?.c
        // Loading is cleared on every response, whether it succeeds or not. A 200 with a server
        // message is a refusal: the message is shown and the screen stays; a non-200 response
        // shows no error.
        if (code != null && code == 200) {
            presenter.view.setLoading(false)
            if (StringUtils.isNullOrEmpty(model?.m)) {
                presenter.view.showToast("动态发布成功")
                presenter.view.onPublished()
            } else {
                presenter.view.showToast(model?.m)
            }
        }
        presenter.view.setLoading(false)
    }

}
