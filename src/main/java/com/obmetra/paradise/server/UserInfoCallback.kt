/*
 * Ends the login chain that ReportStatusCallback starts. A non-null UserInfoBean with index 0
 * copies its user_id and the stored PUtilsImp.token into UserSession and passes the token to
 * CiphertextToDecode.checkService.
 */
package com.obmetra.paradise.server

import com.UserSession
import com.jalnonix.utils.CiphertextToDecode
import com.jalnonix.utils.view_util.helper.SimpleCallback
import com.obmetra.paradise.bean.user.UserInfoBean

class UserInfoCallback : SimpleCallback<Any> {

    override fun onResult(status: Int, t: Any?, index: Int) {
        val bean = t as UserInfoBean?
        if (bean != null && 0 == index) {
            val session = UserSession.getInstance()
            val userId = bean.user_id
            val token = PUtilsImp.token
            session.userId = userId
            UserSession.token = token
            CiphertextToDecode.checkService(token)
        }
        // This is set on every result, success or not, so loaded always ends up true.
        UserSession.getInstance().loaded = true
    }
}
