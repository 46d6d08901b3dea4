/*
 * Confirming the exit dialog sends the release screen back through onBackPressed, and cancelling
 * does nothing.
 */
package app.dynamic.listener

import dialog.DialogUtils
import com.obmetra.paradise.ui.activity.dynamic.ReleaseDynamicActivity

class ExitConfirmListener(activity: ReleaseDynamicActivity) : DialogUtils.ConfirmListener {

    val mActivity = activity

    override fun sureListener() {
        mActivity.onBackPressed()
    }

    override fun cancelListener() {

    }
}
