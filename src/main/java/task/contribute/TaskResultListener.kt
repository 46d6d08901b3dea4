/*
 * Re-runs TaskActivity.checkDemand for the given activity when the result code is 1 or 2; any
 * other code is ignored.
 */
package task.contribute

import com.obmetra.paradise.server.PUtilsImp
import com.obmetra.paradise.ui.activity.task.TaskActivity

class TaskResultListener(val mActivity: TaskActivity) : PUtilsImp.OpenCheckCallback {
    override fun onResultCode(code: Int) {
        if (code == 1) {
            TaskActivity.checkDemand(mActivity)
        }
        if (code == 2) {
            TaskActivity.checkDemand(mActivity)
        }
    }
}
