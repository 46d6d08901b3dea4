/*
 * Fetches user info from the Sm/user/getinfo endpoint and hands the result to every waiting
 * callback. request adds the callback to pendingCallbacks, skipping duplicates, and resets the
 * retry counter before each fetch. On success the bean is stored in PUtilsImp.userInfo, passed to
 * the callbacks with code 0 and published through ServerApi.userInfoObservable(). After repeated
 * empty or failed responses, the callbacks get null with code -1. In both cases the pending list
 * is then cleared.
 */
package com.obmetra.paradise.contract.imp

import app.intimate.module.ContractProvider
import com.jalnonix.utils.view_util.helper.SimpleCallback
import com.obmetra.paradise.app.InsetsMarginListener
import com.obmetra.paradise.bean.user.UserInfoBean
import com.obmetra.paradise.server.PUtilsImp
import com.obmetra.paradise.server.ServerApi
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.builder.PostFormBuilder
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseModel
import okhttp3.Call
import java.util.concurrent.CopyOnWriteArrayList

class UserInfoRequester : ContractProvider {

    @JvmField var retryCount = 0
    /**
     * CopyOnWriteArrayList lets the callbacks be iterated while another call to request adds to
     * the list.
     */
    @JvmField var pendingCallbacks = CopyOnWriteArrayList<SimpleCallback<UserInfoBean>>()

    fun request(callback: SimpleCallback<UserInfoBean>?) {
        // Resetting here on every request also extends the retries of a fetch that is already in
        // flight.
        retryCount = 1
        // A null callback triggers no fetch at all.
        if (callback != null) {
            if (!pendingCallbacks.contains(callback)) {
                pendingCallbacks.add(callback)
            }
            fetchUserInfo()
        }
    }

    fun fetchUserInfo() {
        val params = HashMap<String, Any>()
        val builder: PostFormBuilder = OkHttpUtils.post()
        InsetsMarginListener.buildRequest(StringBuilder(), "Sm/user/getinfo", builder, params).execute(object : Callback<BaseModel<UserInfoBean?>?>() {
            override fun onResponse(obj: BaseModel<UserInfoBean?>?) {
                val baseModel = obj as BaseModel<UserInfoBean?>?
                if (baseModel?.p != null) {
                    PUtilsImp.userInfo = baseModel.p
                    for (cb in pendingCallbacks) {
                        cb.onResult(0, baseModel.p, 0)
                    }
                    ServerApi.userInfoObservable().notifyChanged(baseModel.p)
                    // Clearing ends this round, so the next request starts a new list.
                    pendingCallbacks.clear()
                    return
                }
                // An empty body retries while retryCount is at most 3. Starting from 1, fetches 2,
                // 3 and 4 follow, so up to four requests are made before the callbacks get -1.
                if (retryCount <= 3) {
                    retryCount = retryCount +1
                    fetchUserInfo()
                } else {
                    for (cb in pendingCallbacks) {
                        cb.onResult(0, null, -1)
                    }
                    pendingCallbacks.clear()
                }
            }

            override fun onError(call: Call?, e: Exception?) {
                // A failed request with retryCount 3 or more gives up. Starting from 1 with only
                // errors, that means three requests in all.
                if (e != null && retryCount >= 3) {
                    for (cb in pendingCallbacks) {
                        cb.onResult(0, null, -1)
                    }
                    pendingCallbacks.clear()
                } else {
                    retryCount = retryCount +1
                    fetchUserInfo()
                }
            }
        })
    }
}
