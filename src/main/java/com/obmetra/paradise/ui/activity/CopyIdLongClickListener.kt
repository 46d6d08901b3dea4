/*
 * A long press on any view it is set on opens a confirm dialog titled 复制乐园号, and
 * CopyIdDialogListener handles its buttons.
 */
package com.obmetra.paradise.ui.activity

import android.view.View
import dialog.DialogUtils

/**
 * A long press on the user's number offers to copy it (CopyIdDialogListener).
 */
class CopyIdLongClickListener(val activity: UserHomeActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        DialogUtils.showCustomConfirm(activity, "复制乐园号", "取消", "复制", CopyIdDialogListener(activity))
        return true
    }
}
