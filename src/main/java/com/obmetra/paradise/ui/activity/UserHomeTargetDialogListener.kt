/*
 * Dialog listener whose confirm action opens the VIP page. Its cancel action posts the viewed
 * user's targetId as to_uid to the say-hi URL.
 */
package com.obmetra.paradise.ui.activity

import navigation.ProfileNavigator
import dialog.DialogUtils
import app.config.ApiUrls
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseNBean

class UserHomeTargetDialogListener(val activity: UserHomeActivity) : DialogUtils.ConfirmListener {
    override fun cancelListener() {
        OkHttpUtils
            .post()
            .url(ApiUrls.sayHiUrl())
            .addParams("to_uid", activity.targetId)
            .build()
            .execute(TargetRequestCallback())
    }

    override fun sureListener() {
        ProfileNavigator.openVipPage(activity)
    }

    /**
     * Both the response and any error are dropped, so the request gives the user no feedback
     * either way.
     */
    class TargetRequestCallback : Callback<BaseNBean<*>>() {
        override fun onResponse(response: BaseNBean<*>?) {}
        override fun onError(request: okhttp3.Call?, e: Exception?) {}
    }
}
