/*
 * Handles the reply to a profile update. Code 200 sets result 1 and leaves the screen when
 * p.result is true, while network errors show a toast.
 */
package com.obmetra.paradise.ui.activity

import com.jalnonix.utils.view_util.ToastUtil
import com.obmetra.paradise.bean.ResultModel
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseNBean
import okhttp3.Call

class UpdateInfoCallback(val activity: UserInformationActivity):Callback<BaseNBean<ResultModel>>(activity) {
    override fun onError(call: Call?, e: Exception?) {
        ToastUtil.show(activity,"更新个人信息失败，请检查网络")
    }

    override fun onResponse(response: BaseNBean<ResultModel>?) {
        val httpModel=response
        if (httpModel!=null) {
            if (httpModel.c == 200) {
                // The result is set before p.result is checked, so callers receive 1 even when the
                // screen stays open.
                activity.setResult(1)
                try{
                    if (httpModel.p.result){
                        activity.onBackPressed()
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }
}
