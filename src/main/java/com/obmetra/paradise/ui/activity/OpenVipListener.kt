package com.obmetra.paradise.ui.activity

import dialog.DialogUtils
import navigation.ProfileNavigator

/**
 * The VIP offer's confirm button opens the VIP page.
 */
class OpenVipListener(val activity: UserHomeActivity) : DialogUtils.ConfirmListener {
    override fun sureListener() {
        ProfileNavigator.openVipPage(activity)
    }

    override fun cancelListener() {}
}
