/*
 * Handles a TaskLastBean reply for a TaskActivity: errors show a failure toast, and a code-200
 * reply with a complete payload opens TaskControbuteActivity from the current fragment.
 */
package task.contribute

import android.content.Intent
import androidx.fragment.app.Fragment
import com.jalnonix.utils.view_util.ToastUtil
import com.obmetra.paradise.bean.task.TaskLastBean
import com.obmetra.paradise.ui.activity.task.TaskActivity
import com.obmetra.paradise.ui.activity.task.TaskControbuteActivity
import com.zhy.http.okhttp.callback.Callback
import com.zhy.http.okhttp.model.BaseNBean
import okhttp3.Call

class TaskLastCallback(val mTaskActivity: TaskActivity) : Callback<BaseNBean<TaskLastBean?>>(mTaskActivity) {
    override fun onError(call: Call, e: Exception) {
        ToastUtil.show(mTaskActivity, "请求失败，请检查网络")
    }

    override fun onResponse(response: BaseNBean<TaskLastBean?>) {
        if (response.c == 200) {
            val p = response.p
            // Both demand_Chance and is_vip must be present; their values are not checked.
            if (p != null && p.demand_Chance != null && p.is_vip != null) {
                val fragment: Fragment? = mTaskActivity.mFragment
                if (fragment != null && fragment.isAdded) {
                    // The result returns to the fragment's onActivityResult with mTabIndex as the
                    // request code.
                    mTaskActivity.mFragment?.startActivityForResult(Intent(mTaskActivity, TaskControbuteActivity::class.java), mTaskActivity.mTabIndex)
                }
            }
        }
    }
}
