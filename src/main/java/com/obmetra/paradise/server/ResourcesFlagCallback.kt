/*
 * On code 200, stores the resource response payload in PUtilsImp.resources and reports success to
 * the optional callback as true with index 0. Otherwise it reports false with index -1.
 * ResourcesCallback reads that cached bean when it gets true, so the store must come before the
 * callback.
 */
package com.obmetra.paradise.server

import android.content.Context
import app.config.ApiUrls
import com.jalnonix.utils.view_util.helper.SimpleCallback
import com.obmetra.paradise.bean.system.ResourcesBean
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseModel
import okhttp3.Call

class ResourcesFlagCallback(val callback: SimpleCallback<Boolean>?) : Callback<BaseModel<ResourcesBean>>(null as Context?) {
    override fun onError(call: Call, e: Exception?) {
        // Nothing is reported when the exception is null or there is no callback.
        if (callback != null && e != null) {
            callback!!.onResult(0, false, -1)
        }
    }

    override fun onResponse(response: BaseModel<ResourcesBean>) {
        val c = response.c
        val apiHost = ApiUrls.apiHost
        if (200 == c) {
            PUtilsImp.resources = response.p //保存资源
            if (callback != null) {
                callback!!.onResult(0, true, 0)
            }
        } else {
            if (callback != null) {
                callback!!.onResult(0, false, -1)
            }
        }
    }

}
