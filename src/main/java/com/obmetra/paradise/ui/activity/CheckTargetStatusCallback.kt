/*
 * Decides from the target's session status whether the user home screen may open a chat. A code
 * 200 reply leads to one of four outcomes: the chat starts directly, a branch is picked by the
 * im_switch value, user info is fetched through SessionTargetCallback, or a dialog explains why
 * the chat is blocked.
 */
package com.obmetra.paradise.ui.activity

import dialog.DialogUtils
import com.obmetra.paradise.bean.message_session_list.SessionTargetStatusBean
import com.obmetra.paradise.server.PUtilsImp
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseNBean
import okhttp3.Call

class CheckTargetStatusCallback(private val activity: UserHomeActivity) : Callback<BaseNBean<SessionTargetStatusBean>>() {
    /**
     * The loading indicator is dismissed only when an exception object is present, so a null
     * exception leaves it showing.
     */
    override fun onError(call: Call?, e: Exception?) {
        if (e != null) {
            activity.dismissLoading()
        }
    }

    override fun onResponse(response: BaseNBean<SessionTargetStatusBean>?) {
        val httpModel=response
        // Loading is dismissed before any checks, so a null reply or a non-200 code just ends the
        // wait with no other feedback.
        activity.dismissLoading()
        if (null != httpModel && httpModel.c == 200) {
            if (httpModel.p.isAble) {
                // isAble is checked before the greeting rules and opens the chat with the fixed
                // value "0".
                activity.startChat("0")
            } else {//检测权限
                if (httpModel.p.say_able) {//判断打招呼情况
                    when (httpModel.p.im_switch) {
                        "" -> {
                            activity.startChat(httpModel.p.im_switch)
                        }
                        "" -> {
                            PUtilsImp.userInfoRequester().request(SessionTargetCallback(activity, httpModel))
                        }
                        "" -> {
                            activity.startChat(httpModel.p.im_switch)
                        }
                        "" -> {
                            activity.startChat(httpModel.p.im_switch)
                        }
                    }
                } else {//自己不能打招呼
                    when (httpModel.p.im_switch) {
                        "" -> {//Vip可撩
                            DialogUtils.showCustomConfirm(activity, "对方设置了VIP可撩", "", "", UserHomeCancelDialogListener(activity))
                        }
                        "" -> {//对方需要先打招呼
                            DialogUtils.showConfigurableDialog(activity, "对方设置了需要先打招呼，VIP特权可直接开撩〜", "", "Say Hi", true, false, UserHomeTargetDialogListener(activity))
                        }
                        "" -> {
                        }
                    }
                }
            }
        }
    }
}
