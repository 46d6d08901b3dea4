/*
 * Generates a new exclusive code on click: it posts to sm/User/createCloseCode, and
 * CreateCodeCallback handles the reply. If the payload carries a non-empty code_secret, the
 * callback relabels the warning text, writes the code into the owner's edit text, copies it to the
 * clipboard through the clicked view's context and toasts. An empty code, or an error with an
 * exception, gives a failure toast.
 */
package app.intimate

import android.content.Context
import android.text.ClipboardManager
import android.view.View
import com.google.android.gms.common.internal.ToastHelper
import com.jalnonix.utils.StringUtils
import com.jalnonix.utils.view_util.MyOnClickListener
import com.obmetra.paradise.bean.intimate.CreateCodeBean
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseModel
import app.config.ApiUrls
import okhttp3.Call

/**
 * 生成专属密码点击
 */
class CreateCodeClickListener(val owner:CloseCodeView): MyOnClickListener() {

    override fun onPreventQuickClick(v:View) {
        OkHttpUtils
                .post()
                .url(ApiUrls.baseUrl() + "sm/User/createCloseCode")
                .build()
                .execute(CreateCodeCallback(owner, v, owner.context))
    }

    class CreateCodeCallback(val owner:CloseCodeView, val v:View, context: Context?) : Callback<BaseModel<CreateCodeBean>>(context) {

        override fun onError(call: Call?, e: Exception?) {
            if(e != null) {
                ToastHelper.show("创建失败，请稍后重试")
            }
        }

        override fun onResponse(response: BaseModel<CreateCodeBean>?) {
            // A null response is dropped without any toast.
            response?.let {
                // A null code_secret becomes an empty string and so takes the failure branch
                // below.
                val code = StringUtils.nullToEmpty((it.p as CreateCodeBean).code_secret)
                if(code.isNotEmpty()) {
                    owner.apply {
                        warnTextView.text = "生成专属密码"
                        editText.setText((it.p as CreateCodeBean).code_secret)
                    }
                    val clipboard = v.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setText((it.p as CreateCodeBean).code_secret)
                    ToastHelper.show("专属密码 已放入剪贴板")
                } else {
                    ToastHelper.show("创建失败，请稍后重试")
                }
            }
        }
    }
}
