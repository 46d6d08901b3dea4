/*
 * Once the user confirms, posts the activity's targetId as target_uid to ApiUrls.apiUrl() and
 * hands the reply to BlackListCallback; cancelling does nothing.
 */
package com.obmetra.paradise.ui.activity

import dialog.DialogUtils
import com.zhy.http.okhttp.OkHttpUtils
import app.config.ApiUrls

class BlockConfirmListener(val activity: UserHomeActivity):DialogUtils.ConfirmListener {
    override fun cancelListener() {

    }

    override fun sureListener() {
        val params= mutableMapOf<String, String>()
        params.put("target_uid",activity.targetId)
        OkHttpUtils.post().url(ApiUrls.apiUrl()).params(params).build().execute(BlackListCallback(activity))
    }
}
