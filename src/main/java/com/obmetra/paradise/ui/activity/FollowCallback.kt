/*
 * Applies the result of a follow request to the user home screen. With no message text and code
 * 200, a true result hides the follow area and marks personBean as followed, and a false one shows
 * the area again. Separately, relation 1 sends a type-1006 notice to targetId. Any message text is
 * shown as a toast instead.
 */
package com.obmetra.paradise.ui.activity

import android.text.TextUtils
import android.view.View
import com.google.android.gms.internal.cast.RelationNoticeSender
import com.google.gson.Gson
import com.jalnonix.utils.view_util.ToastUtil
import com.obmetra.paradise.bean.user.focus.FocusBean
import com.obmetra.paradise.chat.bean.RecommendBean
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseNBean
import okhttp3.Call

class FollowCallback(val activity: UserHomeActivity):Callback<BaseNBean<FocusBean>>(activity) {
    /**
     * Failures are ignored, so the follow area keeps its current state.
     */
    override fun onError(call: Call?, e: Exception?) {

    }

    override fun onResponse(response: BaseNBean<FocusBean>?) {
        val httpModel=response
        if (TextUtils.isEmpty(httpModel?.m))
        {
            if (httpModel!=null) {
                if (httpModel.c == 200) {
                    if (httpModel.p.isResult) {
                        // reading targetId fails fast if it was never initialised
                        activity.targetId
                        activity.binding.followLayout.visibility= View.GONE
                        activity.personBean?.let { it.setIs_focus(true) }
                    }else{
                        activity.binding.followLayout.visibility= View.VISIBLE
                    }
                    // This check runs whether the follow result was true or false, and only the
                    // value 1 sends a notice.
                    if (httpModel.p.relation==1){
                        val bean=RecommendBean()
                        val data=RecommendBean.DataBean()
                        data.type=1006
                        val content=RecommendBean.DataBean.ContentBean()
                        data.content=content
                        content.relation=httpModel.p.relation
                        bean.data=data
                        var json=Gson().toJson(bean)
                        RelationNoticeSender.send(json,activity.targetId)
                    }
                }
            }
        }else{
            ToastUtil.show(activity,httpModel?.m)
        }
    }
}
