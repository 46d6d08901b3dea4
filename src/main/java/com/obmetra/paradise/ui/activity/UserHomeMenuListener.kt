/*
 * Handles only the user home toolbar's "more" item; any other item returns false. On one's own
 * home (relationType 1) it shows the loading overlay and asks the server for the count. It then
 * passes the parsed count to UserHomePublishListener with the overlay still showing. Any other
 * relation opens the block list popup with a ReportBlockListener, and no request is made.
 */
package com.obmetra.paradise.ui.activity

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.config.ApiUrls
import app.popup.BlackListPopup
import com.obmetra.paradise.R
import com.obmetra.paradise.bean.square.RedChanceBean
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseModel
import okhttp3.Call

/**
 * The user home's toolbar menu "more": on one's own home it asks for the paid posts left today
 * (as the user square's owner menu does) and then offers the kinds of post to publish
 * (UserHomePublishListener); on another user's home it offers to block or report the user.
 */
class UserHomeMenuListener(val activity: UserHomeActivity) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Returning false leaves other items to other handlers. A null item also ends here,
        // because the safe call yields null and null never equals the id.
        if (item?.itemId != R.id.menu_user_more) return false
        if (activity.relationType == 1) {
            // Every outcome below closes this overlay itself except a numeric count. That case
            // goes to UserHomePublishListener.onResult while the overlay is still shown.
            activity.showLoading()
            OkHttpUtils.post().url(ApiUrls.redChanceUrl()).build()
                .execute(object : Callback<BaseModel<RedChanceBean>>(activity) {
                    override fun onResponse(model: BaseModel<RedChanceBean>?) {
                        // as there, a count that is not a number leaves the kinds unoffered
                        val chance = model?.p?.red_chance?.toIntOrNull()
                        // For example, "3" goes on as 3, while "", "abc" or a missing model or
                        // field give null and only close the overlay.
                        if (chance == null) activity.dismissLoading() else UserHomePublishListener(activity).onResult(chance)
                    }

                    override fun onError(call: Call?, e: Exception?) {
                        // A failed request only closes the overlay; the user is told nothing from
                        // here.
                        activity.dismissLoading()
                    }
                })
        } else {
            BlackListPopup.showBlackListPopup(activity, false, ReportBlockListener(activity))
        }
        // The item counts as handled in both branches.
        return true
    }
}
