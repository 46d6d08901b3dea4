package com.obmetra.paradise.ui.activity

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.popup.BlackListPopup
import com.obmetra.paradise.R

/**
 * The user home's toolbar menu: "more" offers to block or report the user.
 */
class UserHomeMenuListener(val activity: UserHomeActivity) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.menu_user_more) {
            BlackListPopup.showBlackListPopup(activity, false, ReportBlockListener(activity))
            return true
        }
        return false
    }
}
