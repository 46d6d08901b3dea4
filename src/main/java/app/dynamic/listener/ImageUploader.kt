/*
 * Result callback tied to a SpecificChannelActivity: when the reported channel is 1 it starts the
 * release screen from that activity with null arguments and false, and it ignores every other
 * channel.
 */
package app.dynamic.listener

import com.obmetra.paradise.server.PUtilsImp
import com.obmetra.paradise.ui.activity.dynamic.NewDynamicReleaseActivity
import com.obmetra.paradise.ui.activity.dynamic.SpecificChannelActivity

class ImageUploader(val activity: SpecificChannelActivity) : PUtilsImp.ResultCallback {
    override fun onResult(channel: Int) {
        if(channel == 1) {
            NewDynamicReleaseActivity.ReleaseStarter.startRelease(activity, null, null, null, false)
        }
    }
}
