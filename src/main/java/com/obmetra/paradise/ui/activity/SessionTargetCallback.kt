/*
 * Handles the UserInfoBean returned by a lookup made on the user home screen. When isVip is "1",
 * it opens the chat using im_switch from the session-status response captured at construction.
 * Otherwise it shows a dialog offering VIP or a greeting.
 */
package com.obmetra.paradise.ui.activity

import com.jalnonix.utils.view_util.helper.SimpleCallback
import dialog.DialogUtils
import com.obmetra.paradise.bean.message_session_list.SessionTargetStatusBean
import com.obmetra.paradise.bean.user.UserInfoBean
import com.zhy.http.okhttp.model.BaseNBean

class SessionTargetCallback(
    val activity: UserHomeActivity,
    val response: BaseNBean<SessionTargetStatusBean>
) :
    SimpleCallback<UserInfoBean> {
    override fun onResult(what: Int, resultObj: UserInfoBean?, statusCode: Int) {
        val infoBean = resultObj as UserInfoBean?
        if (statusCode == 0 && infoBean != null) {
            if ("1" == infoBean.isVip) {
                activity.startChat(response.p.im_switch)
            } else {
                // UserHomeTargetDialogListener handles the dialog's buttons: confirm opens the VIP
                // page and cancel posts the say-hi request.
                DialogUtils.showConfigurableDialog(
                    activity,
                    "对方设置了需要先打招呼，VIP特权可直接开撩〜",
                    "成为VIP",
                    "Say Hi",
                    true,
                    false,
                    UserHomeTargetDialogListener(activity)
                )
            }
        }
    }
}
