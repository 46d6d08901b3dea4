/*
 * Confirm listener for a dialog on the user home screen; cancel does nothing.
 */
package com.obmetra.paradise.ui.activity

import dialog.DialogUtils
import navigation.ProfileNavigator

class OpenVipListener(val activity: UserHomeActivity) : DialogUtils.ConfirmListener {
    override fun cancelListener() {}

    /**
     * Only the confirm button acts: it opens the VIP page.
     */
    override fun sureListener() {
        ProfileNavigator.openVipPage(activity)
    }
}
