/*
 * Checks a typed code before binding. On click a non-empty code is posted to sm/User/getCloseUser,
 * and an empty one gives a format-error toast. VerifyCodeCallback shows any server message m as an
 * error. Otherwise it builds the intimate dialog from IntimateModule, binds the returned profile
 * through PreviewProfileBinder, and wires the two buttons: cancel clears the typed code, and
 * confirm binds it through BindCodeClickListener.
 */
package app.intimate

import android.content.Context
import android.view.View
import com.google.android.gms.common.internal.ToastHelper
import com.jalnonix.utils.StringUtils
import com.jalnonix.utils.view_util.MyOnClickListener
import com.obmetra.paradise.bean.intimate.PreviewModel
import com.obmetra.paradise.server.ServerApi
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseModel
import app.intimate.module.IntimateModule
import app.config.ApiUrls
import okhttp3.Call

/**
 * 校验密码是否正确
 */
class VerifyCodeClickListener(val owner:IntimateInviteView) : MyOnClickListener() {
    override fun onPreventQuickClick(v: View) {
        // Only emptiness is checked here; the text is not trimmed, so a code of spaces is still
        // sent.
        val code = StringUtils.nullToEmpty(owner.editText.text.toString())
        if(code.isNotEmpty()) {
            OkHttpUtils
                    .post()
                    .url(ApiUrls.baseUrl() + "sm/User/getCloseUser")
                    .addParams("code", code)
                    .build()
                    .execute(VerifyCodeCallback(v, owner, code, owner.context))
        }else {
            ToastHelper.show("专属密码格式错误")
        }
    }


    /**
     * Keeps the verified code, so the confirm button binds that exact value even if the field
     * changes later.
     */
    class VerifyCodeCallback(val view: View , val owner: IntimateInviteView,
                             val code:String, context: Context) : Callback<BaseModel<PreviewModel>>(context) {

        override fun onError(call: Call?, e: Exception?) {
            if(e != null) {
                ToastHelper.show("请求错误，请稍后重试")
            }
        }

        override fun onResponse(response: BaseModel<PreviewModel>?) {
            response?.run {
                // A non-empty m means the server rejected the code, so no dialog is shown.
                if(!StringUtils.isNullOrEmpty(response.m)) {
                    ToastHelper.show(response.m)
                } else {
                    val module = ServerApi.createHolder(view.context, IntimateModule::class.java) as IntimateModule
                    val dialog = module.intimateDialog()
                    dialog.hideContent()
                    // The whole response is handed over, and the binder reads p.user_info from it
                    // once the dialog reports its result.
                    dialog.resultCallback = PreviewProfileBinder(response)
                    dialog.allowButton.text = "成为亲密关系"
                    dialog.cleanButton.text = "再想想"
                    dialog.setCleanClickListener(app.intimate.ClearPasswordClickListener(owner))
                    dialog.setAllowClickListener(app.intimate.BindCodeClickListener(code, owner))
                    dialog.show()
                }
            }
        }
    }
}
