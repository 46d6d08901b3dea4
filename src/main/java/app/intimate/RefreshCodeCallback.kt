/*
 * Loads the current user's existing code into a CloseCodeView. A payload with a non-empty
 * code_secret relabels the warning text and puts the code in the edit text. Unlike
 * CreateCodeCallback, it neither copies nor toasts, and it ignores an empty code.
 */
package app.intimate

import android.content.Context
import com.google.android.gms.common.internal.ToastHelper
import com.jalnonix.utils.StringUtils
import com.obmetra.paradise.bean.intimate.CreateCodeBean
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseModel
import okhttp3.Call

/**
 * 刷新当前用户密码
 */
class RefreshCodeCallback(val owner:CloseCodeView, context: Context?) : Callback<BaseModel<CreateCodeBean>>(context) {

    /**
     * Only a failure that carries an exception produces the toast.
     */
    override fun onError(call: Call?, e: Exception?) {
        if(e != null) {
            ToastHelper.show("创建失败，请稍后重试")
        }
    }

    override fun onResponse(response: BaseModel<CreateCodeBean>?) {
        response?.let {
            val code = StringUtils.nullToEmpty((it.p as CreateCodeBean).code_secret)
            if(code.isNotEmpty()) {
                owner.apply {
                    warnTextView.text = "生成专属密码"
                    editText.setText((it.p as CreateCodeBean).code_secret)
                }
            }
        }
    }
}
