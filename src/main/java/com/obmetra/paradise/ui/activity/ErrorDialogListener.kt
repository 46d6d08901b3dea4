package com.obmetra.paradise.ui.activity

import dialog.DialogUtils

/**
 * The user home could not be shown: the tip's button closes the screen.
 */
class ErrorDialogListener(val activity: UserHomeActivity) : DialogUtils.ConfirmListener {
    override fun sureListener() {
        activity.finish()
    }

    override fun cancelListener() {
        activity.finish()
    }
}
