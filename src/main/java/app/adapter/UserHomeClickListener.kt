/*
 * Opens the home page for the user id from ServerApi when the header is tapped. Fast repeat clicks
 * are ignored.
 */
package app.adapter

import android.view.View
import com.jalnonix.utils.SpUtils
import com.jalnonix.utils.view_util.ClickUtils
import com.obmetra.paradise.app.MyApp
import com.obmetra.paradise.server.ServerApi
import com.obmetra.paradise.ui.activity.UserHomeActivity
import com.obmetra.paradise.ui.activity.UserInfo

class UserHomeClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        if (ClickUtils.isFastClick()) {
            return
        }
        // The stored dynamic notification count is zeroed before the page opens.
        SpUtils.newInstance(MyApp.appInstance,"CUSTOMNOTIFY_FILENAME").putInt("sp_customnotify_dynamic_name",0)
        UserHomeActivity.IntentLauncher.start(v!!.context,UserInfo(ServerApi.getUserId(),"",false))
    }
}
