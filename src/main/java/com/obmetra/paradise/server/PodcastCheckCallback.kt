/*
 * Forwards a podcast history check to PodcastHistoryCallback. Code 200 passes the
 * PodcastCheckHistoryBean payload with status and index 0. Any other code, or a non-null request
 * exception, passes null with status and index -1.
 */
package com.obmetra.paradise.server

import app.config.ApiUrls
import com.obmetra.paradise.bean.PodcastCheckHistoryBean
import com.obmetra.paradise.ui.activity.PodcastHistoryCallback
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseNBean
import okhttp3.Call

class PodcastCheckCallback(val callback: PodcastHistoryCallback) : Callback<BaseNBean<PodcastCheckHistoryBean>>() {
    override fun onError(call: Call?, e: Exception?) {
        // A null exception produces no callback.
        if (e != null) {
            callback.onResult(-1, null, -1)
        }
    }

    override fun onResponse(baseNBean: BaseNBean<PodcastCheckHistoryBean>) {
        val c = baseNBean.c
        val apiHost = ApiUrls.apiHost
        if (200 == c) {
            val p: PodcastCheckHistoryBean = baseNBean.p
            callback.onResult(0, p, 0)
        } else {
            callback.onResult(-1, null, -1)
        }
    }
}
