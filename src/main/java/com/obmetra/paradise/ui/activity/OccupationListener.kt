/*
 * Copies the selected occupation onto userInfoModel; the choice is dropped while the model is
 * null.
 */
package com.obmetra.paradise.ui.activity

import adapter.StringSelectListener

class OccupationListener(val activity: UserInformationActivity):StringSelectListener {
    override fun onSelected(string: String) {
        activity.userInfoModel?.occupation=string
    }
}
