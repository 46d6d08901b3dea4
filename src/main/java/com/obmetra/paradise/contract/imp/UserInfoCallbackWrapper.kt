/*
 * Adapts a NIM user-info callback to SimpleCallback, passing the user second, the NIM result code
 * third, and 0 first.
 */
package com.obmetra.paradise.contract.imp

import com.jalnonix.utils.view_util.helper.SimpleCallback
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

class UserInfoCallbackWrapper(@JvmField val callback: SimpleCallback<NimUserInfo>) : RequestCallbackWrapper<NimUserInfo>() {

    override fun onResult(i: Int, user: NimUserInfo?, throwable: Throwable?) {
        callback.onResult(0,user,i)
    }

}
