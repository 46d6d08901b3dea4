/*
 * Callback for DataRecycleFragment's user data request. A 200 answer stores the data on the
 * fragment's adapter and redraws it, and a failed request shows a network toast.
 */
package com.obmetra.paradise.ui.fragment

import android.content.Context
import com.obmetra.paradise.bean.user.MyDataBean
import com.obmetra.paradise.utils.ToastUtils
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseModel
import okhttp3.Call

/**
 * A null context throws at construction because of the cast.
 */
class MyDataCallback(val owner: DataRecycleFragment, context: Context?) : Callback<BaseModel<MyDataBean>>(context as Context) {

    override fun onError(call: Call?, e: Exception?) {
        // Shown for every transport error, whatever the exception.
        ToastUtils.showAppToast("请求信息失败，请检查网络")
    }

    override fun onResponse(baseModel: BaseModel<MyDataBean>?) {
        if (baseModel != null) {
            // Only code 200 updates the adapter. Errors in the body and null responses are ignored
            // without a toast.
            if (baseModel.c == 200) {
                // The target id is set before buildHeadData, so the header data can use it.
                baseModel.p.targetId = owner.jumpParams
                baseModel.p.buildHeadData()
                // With no adapter on the fragment yet, both calls are skipped and the data is
                // dropped.
                owner.adapter?.myData = baseModel.p
                owner.adapter?.notifyDataSetChanged()
            }
        }
    }
}
