/*
 * Copies the selected orientation onto userInfoModel; the choice is dropped while the model is
 * null.
 */
package com.obmetra.paradise.ui.activity

import adapter.StringSelectListener

class OrientationListener(val activity: UserInformationActivity):StringSelectListener {
    override fun onSelected(string: String) {
        activity.userInfoModel?.orientation=string
    }
}
