/*
 * Handles the block-list popup's actions. Block asks for confirmation and then runs
 * BlockConfirmListener, report opens ReportActivity with type 0 and the targetId, and the
 * wallpaper action does nothing.
 */
package com.obmetra.paradise.ui.activity

import android.view.View
import app.popup.BlackListPopup
import dialog.DialogUtils
import com.obmetra.paradise.bean.report.ReportModel

class ReportBlockListener(val activity: UserHomeActivity) : BlackListPopup.BlackListCallback {
    override fun onBlockClick(v: View) {
        DialogUtils.showCustomConfirm(activity, "是否确定拉黑对方？", "","", BlockConfirmListener(activity))
    }

    override fun onReportClick(v: View) {
        ReportActivity.start(activity,ReportModel().apply {
            this.type=0
            this.target_uid=activity.targetId
        })
    }

    override fun onWallpaperClick() {

    }
}
