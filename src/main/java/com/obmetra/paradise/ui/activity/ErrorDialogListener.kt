/*
 * The confirm button closes the user home screen, and cancel does nothing.
 */
package com.obmetra.paradise.ui.activity

import dialog.DialogUtils

class ErrorDialogListener(val activity: UserHomeActivity) : DialogUtils.ConfirmListener {
    override fun cancelListener() {
    }

    override fun sureListener() {
        activity.finish()
    }
}
