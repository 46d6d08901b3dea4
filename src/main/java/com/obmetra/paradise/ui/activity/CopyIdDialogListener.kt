/*
 * Copies the viewed user's user_id to the system clipboard and shows a confirmation toast when the
 * dialog's cancel action fires. The confirm action does nothing.
 */
package com.obmetra.paradise.ui.activity

import android.content.ClipboardManager
import android.content.Context
import com.jalnonix.utils.StringUtils
import com.jalnonix.utils.view_util.ToastUtil
import com.obmetra.paradise.app.MyApp
import dialog.DialogUtils

class CopyIdDialogListener(val activity: UserHomeActivity) : DialogUtils.ConfirmListener {
    override fun cancelListener() {
        (MyApp.appInstance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text = StringUtils.nullToEmpty(activity.personBean?.user_id)
        ToastUtil.show(MyApp.appInstance, "乐园号已复制")
    }

    override fun sureListener() {}
}
