/*
 * Turns a config-map response into a ConfigMapResultCallback result. Code 200 stores the map
 * payload in PUtilsImp.configMap and passes it on with index 0. Any other code, or a non-null
 * exception, reports null with index -1.
 */
package com.obmetra.paradise.server

import app.config.ApiUrls
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseNBean

class MapResponseCallback(val callback: ConfigMapResultCallback) : Callback<BaseNBean<Map<String, String>>?>() {
    override fun onError(call: okhttp3.Call?, e: Exception?) {
        if (e != null) {
            callback?.let { it.onResult(0,null,-1) }
        }
    }

    override fun onResponse(baseNBean: BaseNBean<Map<String, String>>?) {
        // A null response sends no callback at all.
        if (baseNBean != null){
            val c = baseNBean.c
            val apiHost = ApiUrls.apiHost
            if (200 == c) {
                PUtilsImp.configMap = baseNBean.p
                callback.onResult(0, PUtilsImp.configMap, 0)
            }else{
                callback.onResult(0,null,-1)
            }
        }
    }
}
