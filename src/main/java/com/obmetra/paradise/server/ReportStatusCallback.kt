/*
 * Handles the online-status report and starts the login chain. On code 200 it stores the first
 * payload entry as PUtilsImp.token and gives it to the optional callback. It then asks the
 * contract provider, cast to UserInfoRequester, for user info through a UserInfoCallback, which
 * later sets the session's loaded flag. On the failure paths the flag is set here instead, since
 * no UserInfoCallback runs.
 */
package com.obmetra.paradise.server

import app.config.ApiUrls
import com.UserSession
import com.jalnonix.utils.CiphertextToDecode
import com.jalnonix.utils.StringUtils
import com.jalnonix.utils.view_util.EDLog
import com.jalnonix.utils.view_util.helper.SimpleCallback
import com.obmetra.paradise.contract.imp.UserInfoRequester
import com.obmetra.paradise.bean.user.UserInfoBean
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseModel
import okhttp3.Call

class ReportStatusCallback(val callback: SimpleCallback<String>?) : Callback<BaseModel<List<String>>>() {

    /**
     * An error reports an empty string with index -1, and a null exception changes nothing.
     */
    override fun onError(call: Call, e: Exception?) {
        if (callback != null && e != null) {
            callback!!.onResult(0,"", -1)
            UserSession.getInstance().loaded = true
        }
        if (e != null) {
            e.printStackTrace()
            UserSession.getInstance().loaded = true
        }
        if (e != null && CiphertextToDecode.getException().equals("")) {
            UserSession.getInstance().loaded = true
        }
    }

    override fun onResponse(response: BaseModel<List<String>>) {
        val c = response.getC()
        val apiHost = ApiUrls.apiHost
        if (200 == c) {
            EDLog.d("报告上线状态")
            EDLog.d(response.p.toString())
            // the first entry of the payload is the session token
            PUtilsImp.token = response.p.get(0)
            if (StringUtils.isNullOrEmpty(PUtilsImp.token) && CiphertextToDecode.getException().equals("")){
                EDLog.e("")
            }
            if (callback != null){
                callback!!.onResult(0, PUtilsImp.token, 0)
            }
            (PUtilsImp.contractProvider() as UserInfoRequester).request(UserInfoCallback() as SimpleCallback<UserInfoBean>)
        } else {
            if (callback != null){
                // A failed response sends the string "false", unlike onError, which sends an empty
                // string.
                callback!!.onResult(0,"false", -1)
            }
            UserSession.getInstance().loaded = true
        }
    }
}
