package com.obmetra.paradise.ui.activity

import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseModel
import okhttp3.Call

internal class VipLoginCallback : Callback<Any?>() {
    @Throws(Exception::class)
    override fun onResponse(response: Any?) {
        // The response body is cast but not acted on; login errors are not handled yet.
        val bean = response as BaseModel<*>?

//            待完善 处理一下登录错误
    }

    @Throws(Exception::class)
    override fun onError(call: Call, e: Exception) {
    }
}
