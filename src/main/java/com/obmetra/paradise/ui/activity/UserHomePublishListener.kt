/*
 * Whatever value the PUtilsImp result carries, hides the loading indicator and opens the dynamic
 * release screen with null arguments and false.
 */
package com.obmetra.paradise.ui.activity

import com.obmetra.paradise.server.PUtilsImp
import com.obmetra.paradise.ui.activity.dynamic.NewDynamicReleaseActivity

class UserHomePublishListener(val activity: UserHomeActivity) : PUtilsImp.ResultCallback {
    override fun onResult(i: Int) {
        activity.dismissLoading()
        NewDynamicReleaseActivity.ReleaseStarter.startRelease(activity, null, null, null, false)
    }
}
