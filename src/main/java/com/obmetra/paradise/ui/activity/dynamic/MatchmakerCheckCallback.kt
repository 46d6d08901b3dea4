/*
 * Handles the server reply to the matchmaker posting check. Code 200 with a true result opens
 * NewMatchmakerReleaseActivity, and code 200 with a false or missing result ends quietly. Any
 * other reply, or no reply, shows its message as a toast when that message is non-empty.
 */
package com.obmetra.paradise.ui.activity.dynamic

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.internal.ToastHelper
import com.jalnonix.utils.StringUtils
import com.obmetra.paradise.bean.ResultModel
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseModel
import okhttp3.Call

class MatchmakerCheckCallback(val context: Context) : Callback<BaseModel<ResultModel>>() {
    override fun onError(call: Call, e: Exception) {
    }

    override fun onResponse(response: BaseModel<ResultModel>?) {
        val baseModel = response
        if (baseModel != null) {
            if (baseModel.c == 200) {
                val resultModel = baseModel.p
                if (resultModel != null && resultModel.result) {
                    val intent = Intent()
                    intent.setClass(context, NewMatchmakerReleaseActivity::class.java)
                    context.startActivity(intent)
                }
                // Returning here keeps a 200 reply from reaching the toast below, even when result
                // is false.
                return
            }
        }
        // For example, c = 500 with a non-empty m shows m as a toast, while a null response or an
        // empty m shows nothing.
        if (!StringUtils.isNullOrEmpty(if (baseModel == null) null else baseModel.m)) {
            ToastHelper.show(if ((baseModel == null)) null else baseModel.m)
        }
    }
}
