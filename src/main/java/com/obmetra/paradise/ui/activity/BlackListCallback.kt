/*
 * Handles the server reply to a block request from the user home screen. With no message text,
 * code 200 and a true result, it builds a type-1007 notice, serializes it with Gson, sends it to
 * targetId through RelationNoticeSender, shows a toast and closes the activity. Any message text
 * is shown as a toast instead.
 */
package com.obmetra.paradise.ui.activity

import android.text.TextUtils
import com.google.android.gms.common.internal.ToastHelper
import com.google.android.gms.internal.cast.RelationNoticeSender
import com.google.gson.Gson
import com.jalnonix.utils.view_util.ToastUtil
import com.obmetra.paradise.bean.ResultBean
import com.obmetra.paradise.chat.bean.BlackBean
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseModel
import okhttp3.Call

class BlackListCallback(val activity: UserHomeActivity):Callback<BaseModel<ResultBean>>(activity) {
    /**
     * Failures are ignored here, so the screen stays open with no feedback.
     */
    override fun onError(call: Call?, e: Exception?) {

    }

    override fun onResponse(response: BaseModel<ResultBean>?) {
        var httpModel=response
        if (TextUtils.isEmpty(httpModel?.m))
        {
            if (httpModel!=null) {
                if (httpModel.c == 200) {
                    // Code 200 alone does not count as success: p must also be non-null and report
                    // a true result before anything is sent.
                    if (httpModel.p!=null&&httpModel.p.isResult()){
                        var bean= BlackBean()
                        var data=BlackBean.DataBean()
                        data.setType(1007)
                        var content=BlackBean.DataBean.ContentBean()
                        data.content=content
                        content.isResult=true
                        bean.data=data
                        var json=Gson().toJson(bean)
                        RelationNoticeSender.send(json,activity.targetId)
                        ToastHelper.show("添加黑名单成功")
                        activity.finish()
                    }
                }
            }
        }else{
            ToastUtil.show(activity,httpModel?.m)
        }
    }
}
