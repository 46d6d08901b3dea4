/*
 * Ignores errors, and in onResponse only casts the result to BaseNBean, which throws if it is
 * another type.
 */
package com.obmetra.paradise.server

import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseNBean

class EmptyResponseCallback : Callback<Any?>() {
    override fun onError(call: okhttp3.Call, e: Exception) {
    }

    override fun onResponse(baseNBean: Any?) {
        baseNBean as BaseNBean<Any?>
    }
}
