/*
 * Routes clicks in TogetherActivity by view id. addCookie opens the add-cookie page, tv_become_vip
 * opens the VIP page, and a null view or any other id does nothing.
 */
package com.obmetra.paradise.ui.activity

import android.view.View
import com.obmetra.paradise.R
import navigation.ProfileNavigator

class TogetherClickListener(val activity: TogetherActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == null || id != R.id.addCookie) {
            if (id != null && id == R.id.tv_become_vip) {
                ProfileNavigator.openVipPage(activity)
            }
        } else {
            ProfileNavigator.openAddCookiePage(activity)
        }
    }
}
