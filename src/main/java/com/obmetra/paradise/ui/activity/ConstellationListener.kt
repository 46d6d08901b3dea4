/*
 * Stores the picked constellation on the activity's userInfoModel and does nothing while that
 * model is null.
 */
package com.obmetra.paradise.ui.activity

import adapter.StringSelectListener

class ConstellationListener(val activity: UserInformationActivity) : StringSelectListener {
    override fun onSelected(string: String) {
        activity.userInfoModel?.constellation = string
    }
}
